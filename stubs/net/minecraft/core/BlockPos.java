package net.minecraft.core;

/** Stand-in for Minecraft 26.1's BlockPos: an immutable block position, not the game's class. */
public record BlockPos(int x, int y, int z) {
    /**
     * Being a record, the stub prints as BlockPos[x=..., y=..., z=...], not in the game's
     * BlockPos{x=..., y=..., z=...} form.
     */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction direction, int distance) {
        return new BlockPos(x + direction.getStepX() * distance, y + direction.getStepY() * distance,
                z + direction.getStepZ() * distance);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos above(int distance) {
        return relative(Direction.UP, distance);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos subtract(BlockPos other) {
        return new BlockPos(x - other.x, y - other.y, z - other.z);
    }
}
