package net.minecraft.world.entity.player;

/** Stand-in for Minecraft 26.1's player Abilities, not the game's class. */
public class Abilities {
    /** Creative mode: blocks break instantly, nothing is used up and nothing drops. */
    public boolean instabuild;
}
