package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 26.1's Level, not the game: blocks and block entities by position,
 * neighbour updates, scheduled ticks (run by {@link net.minecraft.server.level.ServerLevel#tick}),
 * redstone from signal-source blocks, entities with boxes, and a record of the sounds played.
 */
public class Level implements BlockGetter {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;
    private static final int MAX_XZ = 30_000_000;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every sound played, in order, so the host can read them back. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() < MAX_Y && Math.abs(pos.getX()) < MAX_XZ && Math.abs(pos.getZ()) < MAX_XZ;
    }

    /**
     * Sets a block. A new block gets a new block entity (when it has one valid for it); a change of
     * state alone keeps the block entity. With UPDATE_NEIGHBORS the six neighbours are told.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isInWorldBounds(pos)) {
            return false;
        }
        BlockState old = getBlockState(pos);
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                if (blockEntity != null && blockEntity.getType().isValid(state)) {
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = pos.relative(direction);
                getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock(), null, false);
            }
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Whether a neighbouring block powers this position. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockState neighbor = getBlockState(pos.relative(direction));
            if (neighbor.getBlock().isSignalSource(neighbor)) {
                return true;
            }
        }
        return false;
    }

    /** Schedules a block tick; a second one for the same position and block is ignored while one is pending. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        for (ScheduledTick pending : scheduledTicks) {
            if (pending.pos().equals(pos) && pending.block() == block) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    /** Entities other than {@code except} whose box intersects the given box and that pass the filter. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.getBoundingBox().intersects(box) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Whether no entity that blocks building stands in the state's collision shape at pos. */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        VoxelShape shape = state.getCollisionShape(this, pos, context);
        return shape.isEmpty() || getEntities(null, new AABB(pos), Entity::blocksBuilding).isEmpty();
    }

    public void playSound(@Nullable Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound));
    }

    public record PlayedSound(BlockPos pos, SoundEvent sound) {
    }

    protected record ScheduledTick(BlockPos pos, Block block, long due) {
    }
}
