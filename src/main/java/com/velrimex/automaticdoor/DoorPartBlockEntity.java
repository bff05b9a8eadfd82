package com.velrimex.automaticdoor;

import com.velrimex.automaticdoor.compat.DoorBEBase;
import com.velrimex.automaticdoor.compat.Ids;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

/**
 * Per-cell data of a door. Each cell keeps the whole door's origin,
 * orientation, shape, animation and speed.
 */
public class DoorPartBlockEntity extends DoorBEBase {

	private BlockPos origin;
	private Direction right = Direction.EAST;
	private DoorShape shape = DoorShape.rect(1, 1);
	private ItemStack material = ItemStack.EMPTY;
	private DoorAnimation animation = DoorAnimation.NONE;
	private DoorSpeed speed = DoorSpeed.NORMAL;

	/**
	 * Pending animation target: true while waiting to open, false while
	 * waiting to close, null once the cell has settled.
	 */
	@Nullable
	private Boolean target;

	public DoorPartBlockEntity(BlockPos pos, BlockState state) {
		super(AutomaticDoorMod.DOOR_PART_BE, pos, state);
		// A fresh cell is its own origin, forming a 1×1 door until setDoor runs.
		this.origin = pos;
	}

	public void setDoor(BlockPos origin, Direction right, DoorShape shape) {
		this.origin = origin;
		this.right = right;
		this.shape = shape;
		setChanged();
	}

	/** Takes the whole door description from another cell. */
	public void copyDoorFrom(DoorPartBlockEntity other) {
		// Material and target are not copied. They stay per-cell.
		setDoor(other.origin, other.right, other.shape);
		this.animation = other.animation;
		this.speed = other.speed;
	}

	public DoorSpeed speed() {
		return speed;
	}

	public void setSpeed(DoorSpeed speed) {
		this.speed = speed;
		setChanged();
	}

	public DoorAnimation animation() {
		return animation;
	}

	public void setAnimation(DoorAnimation animation) {
		this.animation = animation;
		setChanged();
	}

	@Nullable
	public Boolean target() {
		return target;
	}

	public void setTarget(@Nullable Boolean target) {
		this.target = target;
		setChanged();
	}

	/** This cell's local position within the shape: x along +right, y up. */
	public DoorShape.Cell localCell() {
		// This is the inverse of worldPos. Worked example: origin (10,64,5), right WEST, cell
		// (8,65,5). rel is (-2,1,0), so x = -2 × -1 = 2 and y = 1, and worldPos(2, 1) gives
		// (8,65,5) again.
		BlockPos rel = worldPosition.subtract(origin);
		return new DoorShape.Cell(rel.getX() * right.getStepX() + rel.getZ() * right.getStepZ(), rel.getY());
	}

	/**
	 * A copy of one cell's data, captured before its block is replaced and
	 * re-applied to the cell that replaces it.
	 */
	public record Snapshot(BlockPos origin, Direction right, DoorShape shape,
	                       DoorAnimation animation, DoorSpeed speed, ItemStack material,
	                       @Nullable Boolean target) {}

	public Snapshot snapshot() {
		// The material is copied so the old and new block entity never share one stack.
		return new Snapshot(origin, right, shape, animation, speed, material.copy(), target);
	}

	public void restore(Snapshot snapshot) {
		origin = snapshot.origin();
		right = snapshot.right();
		shape = snapshot.shape();
		animation = snapshot.animation();
		speed = snapshot.speed();
		material = snapshot.material().copy();
		target = snapshot.target();
		setChanged();
	}

	public BlockPos origin() {
		return origin;
	}

	public Direction right() {
		return right;
	}

	public DoorShape shape() {
		return shape;
	}

	public BlockPos worldPos(int x, int y) {
		return origin.relative(right, x).above(y);
	}

	public ItemStack material() {
		return material;
	}

	/** Stores a copy of the stack, limited to a single item. */
	public void setMaterial(ItemStack stack) {
		ItemStack copy = stack.copy();
		// A count of 0 stays 0, so an empty stack stays empty.
		copy.setCount(Math.min(1, copy.getCount()));
		material = copy;
		setChanged();
	}

	/** World positions of the whole door's cells (valid on any cell). */
	public List<BlockPos> cells() {
		List<BlockPos> cells = new ArrayList<>();
		// The list follows slotCells order, so index i is menu slot i.
		for (DoorShape.Cell cell : shape.slotCells()) {
			cells.add(worldPos(cell.x(), cell.y()));
		}
		return cells;
	}

	/** World position of a menu slot's cell. */
	public BlockPos cellForSlot(int slot) {
		// A slot outside the shape throws IndexOutOfBoundsException.
		DoorShape.Cell cell = shape.slotCells().get(slot);
		return worldPos(cell.x(), cell.y());
	}

	@Override
	protected void writeData(DataWriter out) {
		out.putIntArray("origin", new int[] {origin.getX(), origin.getY(), origin.getZ()});
		out.putInt("right", right.get3DDataValue());
		out.putLong("shape_lo", shape.lo());
		out.putLong("shape_hi", shape.hi());
		// Enums are saved by ordinal, so reordering their constants changes what saved doors load
		// as.
		out.putInt("animation", animation.ordinal());
		out.putInt("speed", speed.ordinal());
		// A null target is not written. readData then sees -1 and restores null.
		if (target != null) {
			out.putInt("target", target ? 1 : 0);
		}
		if (!material.isEmpty()) {
			// Only the item id is saved. Count and any stack data are lost, and loading yields a
			// single item.
			out.putMaterial("material", Ids.itemId(material.getItem()));
		}
	}

	@Override
	protected void readData(DataReader in) {
		int[] pos = in.getIntArray("origin");
		// A missing or malformed origin falls back to this cell's own position.
		origin = pos != null && pos.length == 3 ? new BlockPos(pos[0], pos[1], pos[2]) : worldPosition;
		right = Direction.from3DDataValue(in.getInt("right", Direction.EAST.get3DDataValue()));
		if (in.hasLong("shape_lo")) {
			shape = new DoorShape(in.getLong("shape_lo", 0), in.getLong("shape_hi", 0));
		} else {
			// Without a stored shape, fall back to a width x height rectangle.
			shape = DoorShape.rect(in.getInt("width", 1), in.getInt("height", 1));
		}
		animation = DoorAnimation.byOrdinal(in.getInt("animation", 0));
		speed = DoorSpeed.byOrdinal(in.getInt("speed", DoorSpeed.NORMAL.ordinal()));
		int targetId = in.getInt("target", -1);
		target = targetId < 0 ? null : targetId == 1;
		String itemId = in.getMaterial("material");
		Item item = itemId == null ? null : Ids.itemById(itemId);
		// An unknown or missing item id loads as no material.
		material = item == null ? ItemStack.EMPTY : new ItemStack(item);
	}
}
