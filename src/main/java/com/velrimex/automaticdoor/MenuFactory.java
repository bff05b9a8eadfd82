package com.velrimex.automaticdoor;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Creates a menu from a window id, the player inventory and the door menu data.
 */
@FunctionalInterface
public interface MenuFactory<M extends AbstractContainerMenu> {
    /**
     * The window id, player inventory and door data are passed through unchanged.
     */
    M create(int windowId, Inventory playerInventory, DoorMenuData data);
}
