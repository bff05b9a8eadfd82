package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.item.Items;

/** Stand-in for Minecraft 26.1's Bootstrap: registers the vanilla blocks and items before mods load. Not the game's class. */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        // Loading Items loads Blocks, whose fields register themselves.
        Objects.requireNonNull(Items.STICK);
    }
}
