package net.minecraft.world.level.redstone;

/** Stand-in for Minecraft 26.1's redstone Orientation; the stand-in's world always passes null. Not the game's class. */
public final class Orientation {
    private Orientation() {
    }
}
