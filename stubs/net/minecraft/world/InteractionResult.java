package net.minecraft.world;

/** Stand-in for Minecraft 26.1's InteractionResult, not the game's class. */
public enum InteractionResult {
    SUCCESS, PASS, FAIL
}
