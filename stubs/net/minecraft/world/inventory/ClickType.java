package net.minecraft.world.inventory;

/** Stand-in for Minecraft 26.1's ClickType (plain click and shift-click), not the game's enum. */
public enum ClickType {
    PICKUP, QUICK_MOVE
}
