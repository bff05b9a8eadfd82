package com.velrimex.automaticdoor;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Creates a menu for a container id and player inventory. */
@FunctionalInterface
public interface MenuCreator {
    /**
     * Callers supply the container id and the player's inventory.
     */
    AbstractContainerMenu create(int containerId, Inventory inventory);
}
