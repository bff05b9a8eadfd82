package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/**
 * Stand-in for Minecraft 26.1's MultiPlayerGameMode, not the game's class: the client's menu clicks
 * reach the player's server menu directly, which then sends its changes back.
 */
public class MultiPlayerGameMode {
    private final ServerPlayer player;

    public MultiPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(player, buttonId)) {
            menu.broadcastChanges();
        }
    }

    public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId) {
            menu.clicked(slotId, button, clickType, player);
            menu.broadcastChanges();
        }
    }
}
