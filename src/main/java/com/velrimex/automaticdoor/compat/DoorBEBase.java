/*
 * Bridges door block entity persistence to the game's value storage. On save, the base data is
 * written first and then the subclass writes its fields through a DataWriter adapter. On load, the
 * base data is read first and then the subclass reads through a DataReader adapter. Subclasses
 * only ever see plain keys and values, never the ValueOutput or ValueInput, so writeData and
 * readData must agree on every key they use.
 */
package com.velrimex.automaticdoor.compat;

import com.velrimex.automaticdoor.DataReader;
import com.velrimex.automaticdoor.DataWriter;
import com.velrimex.automaticdoor.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Base block entity for the door family.
 * Subclasses implement {@link #writeData}/{@link #readData}, which go straight into the value output/input.
 */
public abstract class DoorBEBase extends BlockEntity {
    protected DoorBEBase(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract void writeData(DataWriter out);

    protected abstract void readData(DataReader in);

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        writeData(new DataWriter() {
            @Override
            public void putInt(String key, int value) {
                output.putInt(key, value);
            }

            @Override
            public void putLong(String key, long value) {
                output.putLong(key, value);
            }

            @Override
            public void putIntArray(String key, int[] value) {
                output.putIntArray(key, value);
            }

            @Override
            public void putMaterial(String key, String id) {
                // A material is stored as a child entry holding its id and a fixed count of 1; on
                // load only the id is read back, so the count is never used here.
                ValueOutput mat = output.child(key);
                mat.putString("id", id);
                mat.putInt("count", 1);
            }
        });
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys fall back: getInt and getLong return the caller's fallback, while
        // getIntArray and getMaterial return null.
        readData(new DataReader() {
            @Override
            public int getInt(String key, int fallback) {
                return input.getIntOr(key, fallback);
            }

            @Override
            public boolean hasLong(String key) {
                // Lets a subclass tell an absent long apart from a stored value that happens to
                // equal the fallback.
                return input.getLong(key).isPresent();
            }

            @Override
            public long getLong(String key, long fallback) {
                return input.getLongOr(key, fallback);
            }

            @Nullable
            @Override
            public int[] getIntArray(String key) {
                return input.getIntArray(key).orElse(null);
            }

            @Nullable
            @Override
            public String getMaterial(String key) {
                // Yields null when either the child entry or its id string is absent.
                return input.child(key).flatMap(mat -> mat.getString("id")).orElse(null);
            }
        });
    }
}
