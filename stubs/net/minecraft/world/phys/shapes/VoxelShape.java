package net.minecraft.world.phys.shapes;

/** Stand-in for Minecraft 26.1's VoxelShape: here only a whole block or nothing. Not the game's class. */
public final class VoxelShape {
    private final boolean empty;

    VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
