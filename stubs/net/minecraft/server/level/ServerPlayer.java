package net.minecraft.server.level;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 26.1's ServerPlayer, not the game's class. The stand-in plays single
 * player: the newest player is the one the client ({@link Minecraft}) controls, and its menus are
 * mirrored into client menus built from the menu type's opening data.
 */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /** The client's copy of this player's inventory, shown by the client menus. */
    private final Inventory clientInventory = new Inventory(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
        Minecraft.getInstance().gameMode = new MultiPlayerGameMode(this);
    }

    /**
     * Closes the open menu, makes the server menu, sends the opening data through the menu type's
     * codec, builds the client menu from it and opens the screen bound to the menu type.
     */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        ByteBuf openingData = Unpooled.buffer();
        if (provider instanceof ExtendedMenuProvider<?> extended && menu.getType() instanceof ExtendedMenuType<?, ?> type) {
            type.writeOpeningData(openingData, extended.getScreenOpeningData(this));
        }
        AbstractContainerMenu client = menu.getType().create(containerCounter, clientInventory, openingData);
        menu.setRemote(client);
        menu.broadcastChanges();
        Minecraft.getInstance().setScreen(MenuScreens.create(menu.getType(), client, clientInventory, provider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }

    /** Closes the open menu, on the server and on the client. */
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
        Minecraft.getInstance().setScreen(null);
    }
}
