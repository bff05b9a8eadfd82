package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** Stand-in for Minecraft 26.1's BlockStateProperties (those the mod and the stand-in use), not the game's class. */
public final class BlockStateProperties {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS =
            EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);

    private BlockStateProperties() {
    }
}
