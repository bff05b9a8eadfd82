package com.velrimex.automaticdoor;

import com.velrimex.automaticdoor.compat.DoorBlockBase;
import com.velrimex.automaticdoor.compat.MenuCompat;
import com.velrimex.automaticdoor.compat.Messages;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.jetbrains.annotations.Nullable;

/**
 * Every cell of a door: the closed shell and, while open, the door frame.
 * Opening swaps each shell cell for a frame cell in place.
 */
public class DoorPartBlock extends DoorBlockBase {

	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	/** Material block of this variant; may be null. */
	@Nullable
	public final Block material;
	public final boolean partial;

	public DoorPartBlock(BlockBehaviour.Properties properties, @Nullable Block material, boolean partial) {
		super(properties);
		this.material = material;
		this.partial = partial;
		// A new cell starts closed and unpowered.
		registerDefaultState(stateDefinition.any().setValue(OPEN, false).setValue(POWERED, false));
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		// The codec hands back this same instance, so each material variant keeps its own material
		// and partial flag.
		return MapCodec.unit(() -> this);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(OPEN, POWERED);
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new DoorPartBlockEntity(pos, state);
	}

	@Override
	protected boolean isOpenState(BlockState state) {
		return state.getValue(OPEN);
	}

	@Override
	protected boolean isPartialLook() {
		return partial;
	}

	@Override
	protected void doNeighborChanged(BlockState state, Level level, BlockPos pos) {
		if (!level.isClientSide()) {
			// The power check runs 2 ticks later in doTick, not inside the neighbour update.
			level.scheduleTick(pos, this, 2);
		}
	}

	@Override
	protected void doTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// First settle any pending animation step for this cell, then re-check the door's power.
		if (!(level.getBlockEntity(pos) instanceof DoorPartBlockEntity door)) return;
		Boolean targetOpen = door.target();
		if (targetOpen != null) {
			// The target is already reached (for example after an immediate swap), so it is only
			// cleared.
			if (targetOpen == state.getValue(OPEN)) {
				door.setTarget(null);
			} else if (targetOpen || !isOccupied(level, pos)) {
				door.setTarget(null);
				setCellOpen(level, pos, state, door, targetOpen);
			} else {
				// A closing cell someone stands in retries every 5 ticks.
				level.scheduleTick(pos, this, 5);
			}
		}

		// The state and block entity are read again because setCellOpen may have just replaced
		// both.
		BlockState current = level.getBlockState(pos);
		if (!(current.getBlock() instanceof DoorPartBlock) || !(level.getBlockEntity(pos) instanceof DoorPartBlockEntity self)) return;
		boolean powered = false;
		// One powered cell powers the whole door. Positions that are no longer door cells are
		// skipped.
		for (BlockPos cell : self.cells()) {
			if (level.getBlockState(cell).getBlock() instanceof DoorPartBlock
					&& (level.hasNeighborSignal(cell) || touchesPressedPlate(level, cell))) {
				powered = true;
				break;
			}
		}
		// Only a change in power starts an animation, so repeated ticks with the same power do
		// nothing.
		if (powered == current.getValue(POWERED)) return;
		// Only closing an open door waits for the doorway to clear. Opening, or a door already
		// closed, goes ahead.
		if (!powered && isBlocked(level, self) && current.getValue(OPEN)) {
			// Doorway occupied: stay open and check again later.
			level.scheduleTick(pos, current.getBlock(), 10);
			return;
		}
		// setPowered is true here so every cell records the new power level.
		startAnimation(level, self, powered, true);
	}

	private static boolean isPressed(BlockState state) {
		// Plates with an on/off POWERED flag are read directly. Plates with a 0..15 POWER level
		// count as pressed above 0.
		if (state.hasProperty(BlockStateProperties.POWERED)) {
			return state.getValue(BlockStateProperties.POWERED);
		}
		return state.hasProperty(BlockStateProperties.POWER) && state.getValue(BlockStateProperties.POWER) > 0;
	}

	private static boolean touchesPressedPlate(Level level, BlockPos pos) {
		// All six sides are checked, so a plate above, below or beside a cell counts.
		for (Direction d : Direction.values()) {
			BlockState neighbor = level.getBlockState(pos.relative(d));
			if (neighbor.getBlock() instanceof BasePressurePlateBlock && isPressed(neighbor)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected InteractionResult doUseEmptyHand(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!(level.getBlockEntity(pos) instanceof DoorPartBlockEntity door)) {
			return InteractionResult.PASS;
		}
		// The client only reports success. All changes happen on the server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		if (player.isShiftKeyDown()) {
			openInventory(level, door, player);
			return InteractionResult.SUCCESS;
		}
		boolean open = !state.getValue(OPEN);
		// Opening is never refused. Closing is refused with a message while the doorway is
		// occupied.
		if (open || !isBlocked(level, door)) {
			startAnimation(level, door, open, false);
		} else {
			Messages.overlay(player, Component.translatable("message.automaticdoor.doorway"));
		}
		return InteractionResult.SUCCESS;
	}

	/** True while any non-spectator entity other than a dropped item stands in the doorway. */
	private static boolean isBlocked(Level level, DoorPartBlockEntity door) {
		// Spectators and dropped items never block a door. Only positions that are still door
		// cells are checked.
		for (BlockPos cell : door.cells()) {
			if (level.getBlockState(cell).getBlock() instanceof DoorPartBlock
					&& !level.getEntities((Entity) null, new AABB(cell),
					e -> !e.isSpectator() && !(e instanceof ItemEntity)).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This is the same entity filter as isBlocked, but for a single cell.
	 */
	private static boolean isOccupied(Level level, BlockPos cell) {
		return !level.getEntities((Entity) null, new AABB(cell),
				e -> !e.isSpectator() && !(e instanceof ItemEntity)).isEmpty();
	}

	// ── animation ────────────────────────────────────────────────────────────

	/** Starts moving every cell toward the open or closed state, in the door's style. */
	public static void startAnimation(Level level, DoorPartBlockEntity door, boolean open, boolean setPowered) {
		DoorShape shape = door.shape();
		DoorAnimation style = door.animation();

		// Normalize the style's order keys so the first cell moves at once
		// and the last one moves last.
		int min = Integer.MAX_VALUE;
		int max = 0;
		for (DoorShape.Cell cell : shape.slotCells()) {
			int key = style.order(shape, cell);
			min = Math.min(min, key);
			max = Math.max(max, key);
		}
		int span = max - min;

		for (DoorShape.Cell cell : shape.slotCells()) {
			BlockPos pos = door.worldPos(cell.x(), cell.y());
			BlockState current = level.getBlockState(pos);
			if (!(current.getBlock() instanceof DoorPartBlock block)) continue;
			// The power bit is written before any swap, so setCellOpen carries the new value into
			// the replacement state.
			if (setPowered && current.getValue(POWERED) != open) {
				current = current.setValue(POWERED, open);
				level.setBlock(pos, current, Block.UPDATE_CLIENTS);
			}
			if (!(level.getBlockEntity(pos) instanceof DoorPartBlockEntity part)) continue;
			int step = (open ? (style.order(shape, cell) - min) : (span - (style.order(shape, cell) - min)))
					* door.speed().stepTicks();
			// A zero delay has no tick to wait for, so the target is cleared and the cell switches
			// now.
			if (step == 0) {
				part.setTarget(null);
				// No delay for this cell: switch it right away.
				if (current.getValue(OPEN) != open) {
					setCellOpen(level, pos, current, part, open);
				}
			} else {
				// The target tells doTick which way to move when the scheduled tick fires.
				part.setTarget(open);
				level.scheduleTick(pos, block, step);
			}
		}
		// The sound is played once per animation, at the position of the cell that started it.
		level.playSound(null, door.getBlockPos(), open ? SoundEvents.PISTON_EXTEND : SoundEvents.PISTON_CONTRACT,
				SoundSource.BLOCKS, 1.0f, 1.0f);
	}

	/** Swaps one cell between shell and frame, carrying its data across. */
	public static void setCellOpen(Level level, BlockPos pos, BlockState current, DoorPartBlockEntity part, boolean open) {
		boolean powered = current.getValue(POWERED);
		// A closing cell takes the block variant for its stored material. POWERED carries over
		// either way.
		BlockState next = open
				? frameState(part, powered)
				: AutomaticDoorMod.blockFor(part.material()).defaultBlockState()
				.setValue(OPEN, false)
				.setValue(POWERED, powered);
		swapCell(level, pos, part, next);
	}

	/** The frame state a cell becomes, with edges where the shape ends. */
	public static BlockState frameState(DoorPartBlockEntity part, boolean powered) {
		DoorShape shape = part.shape();
		DoorShape.Cell cell = part.localCell();
		// An edge is drawn wherever the shape has no neighbouring cell. Left and right are in
		// door-local x.
		boolean left = !shape.contains(cell.x() - 1, cell.y());
		boolean right = !shape.contains(cell.x() + 1, cell.y());
		// Local left and right are mapped onto the world axis. With right facing a negative
		// direction, such as WEST, local left lies on the positive side, so it becomes EDGE_POS.
		boolean positive = part.right().getAxisDirection() == Direction.AxisDirection.POSITIVE;
		return AutomaticDoorMod.DOOR_FRAME.defaultBlockState()
				.setValue(POWERED, powered)
				.setValue(DoorFrameBlock.AXIS, part.right().getAxis())
				.setValue(DoorFrameBlock.EDGE_NEG, positive ? left : right)
				.setValue(DoorFrameBlock.EDGE_POS, positive ? right : left)
				.setValue(DoorFrameBlock.EDGE_TOP, !shape.contains(cell.x(), cell.y() + 1))
				.setValue(DoorFrameBlock.EDGE_BOTTOM, !shape.contains(cell.x(), cell.y() - 1));
	}

	/** Replaces a cell's block while carrying its door data (and target) across. */
	public static void swapCell(Level level, BlockPos pos, DoorPartBlockEntity part, BlockState next) {
		// The snapshot must be taken before setBlock, because replacing the block replaces the
		// block entity and its data.
		DoorPartBlockEntity.Snapshot snapshot = part.snapshot();
		level.setBlock(pos, next, Block.UPDATE_CLIENTS);
		if (level.getBlockEntity(pos) instanceof DoorPartBlockEntity replacement) {
			replacement.restore(snapshot);
		}
		// Schedule a tick on the new block.
		level.scheduleTick(pos, next.getBlock(), 1);
	}

	/** Re-bakes one open cell's frame outline from its current surroundings. */
	private static void refreshFrame(Level level, BlockPos pos) {
		BlockState current = level.getBlockState(pos);
		// Closed cells have no outline to refresh.
		if (!(current.getBlock() instanceof DoorPartBlock) || !current.getValue(OPEN)) return;
		if (!(level.getBlockEntity(pos) instanceof DoorPartBlockEntity part)) return;
		swapCell(level, pos, part, frameState(part, current.getValue(POWERED)));
	}

	// ── shape & contents editing ───────────────────────────────────────────

	/** Sets the swing speed of every cell of the door. */
	public static void setSpeed(Level level, DoorPartBlockEntity self, DoorSpeed speed) {
		// Every cell stores its own copy of the speed, so all of them must be updated.
		for (BlockPos cell : self.cells()) {
			if (level.getBlockState(cell).getBlock() instanceof DoorPartBlock
					&& level.getBlockEntity(cell) instanceof DoorPartBlockEntity part) {
				part.setSpeed(speed);
			}
		}
	}

	/** Sets the opening style of every cell of the door. */
	public static void setAnimation(Level level, DoorPartBlockEntity self, DoorAnimation style) {
		// Every cell stores its own copy of the style, so all of them must be updated.
		for (BlockPos cell : self.cells()) {
			if (level.getBlockState(cell).getBlock() instanceof DoorPartBlock
					&& level.getBlockEntity(cell) instanceof DoorPartBlockEntity part) {
				part.setAnimation(style);
			}
		}
	}

	/** Whether the player stands behind the door, so the view is mirrored. */
	public static boolean viewedFromBack(DoorPartBlockEntity self, Player player) {
		// Worked example: right EAST rotates counter-clockwise to NORTH, whose opposite is SOUTH
		// (+z). A player 3 blocks toward -z gives -3 < 0, so the view is mirrored.
		Direction back = self.right().getCounterClockWise().getOpposite();
		BlockPos pos = self.getBlockPos();
		double dx = player.getX() - (pos.getX() + 0.5);
		double dz = player.getZ() - (pos.getZ() + 0.5);
		return dx * back.getStepX() + dz * back.getStepZ() < 0;
	}

	/** Opens the interior inventory, viewed from whichever side the player stands on. */
	public static void openInventory(Level level, DoorPartBlockEntity self, Player player) {
		// One data object is both sent with the menu and used to build it, so the shape and
		// mirroring match on both sides.
		DoorMenuData data = new DoorMenuData(self.shape(), viewedFromBack(self, player));
		MenuCompat.open(player, Component.translatable("gui.automaticdoor.title.door"), data,
				(id, inventory) -> new DoorMenu(MenuCompat.DOOR_MENU, id, inventory, data.shape(), data.mirrored(),
						new DoorContainer(level, self)));
	}

	/** Opens the shape editor for this door. */
	public static void openShapeEditor(Level level, DoorPartBlockEntity self, Player player) {
		DoorMenuData data = new DoorMenuData(self.shape(), viewedFromBack(self, player));
		BlockPos pos = self.getBlockPos();
		MenuCompat.open(player, Component.translatable("gui.automaticdoor.title.shape"), data,
				(id, inventory) -> new ShapeMenu(MenuCompat.SHAPE_MENU, id, inventory, data.shape(), data.mirrored(), level, pos));
	}

	/**
	 * Reshapes a whole door from the shape editor: cells the shape drops lose
	 * their block and give their contents back, new cells become shell.
	 * Returns false — leaving the door untouched — if any new cell is blocked.
	 */
	public static boolean reshape(Level level, DoorPartBlockEntity any, DoorShape shape, Player player) {
		BlockPos origin = any.origin();
		Direction right = any.right();
		DoorShape old = any.shape();
		BlockState here = level.getBlockState(any.getBlockPos());
		if (!(here.getBlock() instanceof DoorPartBlock)) return false;

		// Every new cell must be in the world, replaceable and unobstructed.
		boolean open = here.getValue(OPEN);
		BlockState shell = AutomaticDoorMod.DEFAULT_DOOR_BLOCK.defaultBlockState()
				.setValue(POWERED, here.getValue(POWERED));
		for (DoorShape.Cell cell : shape.slotCells()) {
			if (old.contains(cell.x(), cell.y())) continue;
			BlockPos pos = any.worldPos(cell.x(), cell.y());
			if (!level.isInWorldBounds(pos) || !level.getBlockState(pos).canBeReplaced()
					|| !level.isUnobstructed(shell, pos, CollisionContext.empty())) {
				return false;
			}
		}

		for (DoorShape.Cell cell : old.slotCells()) {
			if (shape.contains(cell.x(), cell.y())) continue;
			BlockPos pos = any.worldPos(cell.x(), cell.y());
			if (!(level.getBlockState(pos).getBlock() instanceof DoorPartBlock)
					|| !(level.getBlockEntity(pos) instanceof DoorPartBlockEntity part)) continue;
			// The material is copied before removeBlock destroys the block entity. Items the
			// player cannot hold drop at the origin.
			ItemStack material = part.material().copy();
			level.removeBlock(pos, false);
			if (!material.isEmpty() && !player.getInventory().add(material)) {
				popResource(level, origin, material);
			}
		}
		// Kept cells are updated too, because every cell stores the whole shape, animation and
		// speed.
		for (DoorShape.Cell cell : shape.slotCells()) {
			BlockPos pos = any.worldPos(cell.x(), cell.y());
			if (!old.contains(cell.x(), cell.y())) {
				// New cells are always placed as closed shell. An open door converts them to frame
				// below.
				level.setBlock(pos, shell, Block.UPDATE_ALL);
			}
			if (level.getBlockEntity(pos) instanceof DoorPartBlockEntity part) {
				part.setDoor(origin, right, shape);
				part.setAnimation(any.animation());
				part.setSpeed(any.speed());
			}
		}
		// Kept frame cells are re-baked because their edges can change with the new neighbours.
		if (open) {
			// The door is open: turn closed cells into frame and re-bake
			// the outline of existing frame cells.
			for (DoorShape.Cell cell : shape.slotCells()) {
				BlockPos pos = any.worldPos(cell.x(), cell.y());
				BlockState current = level.getBlockState(pos);
				if (current.getBlock() instanceof DoorPartBlock && !current.getValue(OPEN)
						&& level.getBlockEntity(pos) instanceof DoorPartBlockEntity part) {
					swapCell(level, pos, part, frameState(part, current.getValue(POWERED)));
				} else {
					refreshFrame(level, pos);
				}
			}
		}
		level.playSound(null, origin, SoundEvents.STONE_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
		return true;
	}

	/** Stores a material in one cell, retexturing it if it is closed. */
	public static void setCellMaterial(Level level, DoorPartBlockEntity any, BlockPos pos, ItemStack stack) {
		BlockState current = level.getBlockState(pos);
		if (!(current.getBlock() instanceof DoorPartBlock) || !(level.getBlockEntity(pos) instanceof DoorPartBlockEntity part)) {
			return;
		}
		// The material is stored even on an open cell, so the cell takes that look when it closes.
		part.setMaterial(stack);
		if (current.getValue(OPEN)) return; // open cells keep their frame

		DoorPartBlock next = AutomaticDoorMod.blockFor(stack);
		// A swap happens only when the variant changes. The same block just keeps the new
		// material.
		if (current.getBlock() != next) {
			swapCell(level, pos, part, next.defaultBlockState()
					.setValue(OPEN, false)
					.setValue(POWERED, current.getValue(POWERED)));
		}
	}

	@Override
	protected void doPlayerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		if (level.isClientSide()) return;
		if (level.getBlockEntity(pos) instanceof DoorPartBlockEntity part) {
			// The cell list is read before any removals, from the mined cell's own door
			// description.
			List<BlockPos> cells = part.cells();
			// Creative mode (instabuild) drops nothing. Otherwise each cell's material drops at
			// the mined position.
			boolean drop = !player.getAbilities().instabuild;
			for (BlockPos cell : cells) {
				if (!(level.getBlockState(cell).getBlock() instanceof DoorPartBlock)
						|| !(level.getBlockEntity(cell) instanceof DoorPartBlockEntity child)) {
					continue;
				}
				if (drop && !child.material().isEmpty()) {
					popResource(level, pos, child.material().copy());
				}
				// The mined cell itself is removed by the normal break that follows.
				if (!cell.equals(pos)) {
					level.removeBlock(cell, false);
				}
			}
			// One door item gives the door back whole, whichever cell was mined.
			if (drop) {
				popResource(level, pos, new ItemStack(AutomaticDoorMod.DOOR_ITEM));
			}
		}
	}
}
