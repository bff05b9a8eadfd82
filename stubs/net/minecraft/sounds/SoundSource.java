package net.minecraft.sounds;

/** Stand-in for Minecraft 26.1's SoundSource, not the game's class. */
public enum SoundSource {
    BLOCKS
}
