package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft 26.1's SoundEvent, not the game's class. */
public record SoundEvent(Identifier location) {
}
