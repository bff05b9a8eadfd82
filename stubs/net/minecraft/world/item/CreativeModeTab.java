package net.minecraft.world.item;

/** Stand-in for Minecraft 26.1's CreativeModeTab: here only its output. Not the game's class. */
public final class CreativeModeTab {
    private CreativeModeTab() {
    }

    /** Receives the items a tab lists. */
    @FunctionalInterface
    public interface Output {
        void accept(Item item);
    }
}
