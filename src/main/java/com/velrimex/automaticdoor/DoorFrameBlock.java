package com.velrimex.automaticdoor;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * An open cell: no material and no collision, drawn as an outline with an
 * edge piece wherever the door's shape ends.
 */
public class DoorFrameBlock extends DoorPartBlock {

	/** The door's horizontal axis, along its right direction. */
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
	public static final BooleanProperty EDGE_NEG = BooleanProperty.create("edge_neg");
	public static final BooleanProperty EDGE_POS = BooleanProperty.create("edge_pos");
	public static final BooleanProperty EDGE_TOP = BooleanProperty.create("edge_top");
	public static final BooleanProperty EDGE_BOTTOM = BooleanProperty.create("edge_bottom");

	public DoorFrameBlock(BlockBehaviour.Properties properties) {
		super(properties, null, true);
		registerDefaultState(defaultBlockState().setValue(OPEN, true));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(AXIS, EDGE_NEG, EDGE_POS, EDGE_TOP, EDGE_BOTTOM);
	}
}
