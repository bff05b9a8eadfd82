/*
 * Adapts the game's block callbacks to a small set of hooks for door blocks. Ticking, neighbour
 * changes, empty-hand use and breaking are each forwarded to an abstract method. Shape and
 * lighting are decided by two subclass answers: whether a state is open and whether the block has
 * a partial look. An open state clears collision, and an open state or a partial look clears
 * occlusion and lets skylight through.
 */
package com.velrimex.automaticdoor.compat;

import com.velrimex.automaticdoor.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Base block for the door family.
 * Subclasses implement the hook methods below; the block overrides are wired up here.
 */
public abstract class DoorBlockBase extends BaseEntityBlock {
    protected DoorBlockBase(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected abstract boolean isOpenState(BlockState state);

    protected abstract boolean isPartialLook();

    protected abstract void doTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random);

    /** A neighbour block changed. */
    protected abstract void doNeighborChanged(BlockState state, Level world, BlockPos pos);

    protected abstract InteractionResult doUseEmptyHand(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit);

    protected abstract void doPlayerWillDestroy(Level world, BlockPos pos, BlockState state, Player player);

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        doTick(state, level, pos, random);
    }

    /**
     * Only the state, level and position reach the hook; the source block, orientation and piston
     * flag are dropped, so a subclass cannot tell what changed.
     */
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block sourceBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        doNeighborChanged(state, level, pos);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return doUseEmptyHand(state, level, pos, player, hit);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The hook runs before the base behaviour, and the state returned by the base call is what
        // goes back to the game.
        doPlayerWillDestroy(level, pos, state, player);
        return super.playerWillDestroy(level, pos, state, player);
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Collision depends only on the open flag: an open door can be walked through, while a
        // closed one is a full cube even with a partial look.
        return isOpenState(state) ? Shapes.empty() : Shapes.block();
    }

    protected VoxelShape getOcclusionShape(BlockState state) {
        // Example: a closed door with a partial look gets empty occlusion and passes skylight but
        // still collides as a full cube; a closed door without one blocks all three.
        return isOpenState(state) || isPartialLook() ? Shapes.empty() : Shapes.block();
    }

    protected boolean propagatesSkylightDown(BlockState state) {
        return isOpenState(state) || isPartialLook();
    }
}
