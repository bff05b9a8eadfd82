package net.minecraft.world.level.block;

/** Stand-in for Minecraft 26.1's RenderShape, not the game's class. */
public enum RenderShape {
    MODEL
}
