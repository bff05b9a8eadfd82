package com.velrimex.automaticdoor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Places a fresh door: the initial 2x2 shape of closed shell cells, its
 * left column beside the clicked face and its right side to the placer's right.
 */
public class DoorItem extends Item {

	public DoorItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		// The client only reports success. All changes happen on the server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		// The placer stands in front, so the door's right is their facing turned clockwise and
		// the clicked-beside position is local (CENTER, 0).
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		Direction right = context.getHorizontalDirection().getClockWise();
		BlockPos origin = pos.relative(right, -DoorShape.CENTER);
		DoorShape shape = DoorShape.initial();
		BlockState shell = AutomaticDoorMod.DEFAULT_DOOR_BLOCK.defaultBlockState();

		// Every cell must be in the world, replaceable and unobstructed, as reshape requires.
		List<BlockPos> cells = new ArrayList<>();
		for (DoorShape.Cell cell : shape.slotCells()) {
			BlockPos cellPos = origin.relative(right, cell.x()).above(cell.y());
			if (!level.isInWorldBounds(cellPos) || !level.getBlockState(cellPos).canBeReplaced()
					|| !level.isUnobstructed(shell, cellPos, CollisionContext.empty())) {
				return InteractionResult.FAIL;
			}
			cells.add(cellPos);
		}

		DoorPartBlockEntity first = null;
		for (BlockPos cellPos : cells) {
			level.setBlock(cellPos, shell, Block.UPDATE_ALL);
			if (level.getBlockEntity(cellPos) instanceof DoorPartBlockEntity part) {
				if (first == null) {
					part.setDoor(origin, right, shape);
					first = part;
				} else {
					part.copyDoorFrom(first);
				}
			}
		}
		level.playSound(null, pos, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
		Player player = context.getPlayer();
		if (player == null || !player.getAbilities().instabuild) {
			context.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
