package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stand-in for Minecraft 26.1's BlockEntity, not the game's class. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    /** Marks the data as changed; the stand-in saves only when the host asks. */
    public void setChanged() {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    /** The host's save entry: this block entity's data as a plain map. */
    public final Map<String, Object> saveWithoutMetadata() {
        Map<String, Object> data = new LinkedHashMap<>();
        saveAdditional(new ValueOutput(data));
        return data;
    }

    /** The host's load entry: reads back what {@link #saveWithoutMetadata} wrote. */
    public final void loadWithComponents(Map<String, Object> data) {
        loadAdditional(new ValueInput(data));
    }
}
