package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft 26.1's RandomSource, not the game's class. */
@FunctionalInterface
public interface RandomSource {
    int nextInt(int bound);

    static RandomSource create() {
        return new Random()::nextInt;
    }
}
