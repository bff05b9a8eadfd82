package com.velrimex.automaticdoor;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Server-side menu for editing a door part's shape on a fixed 10x10 button
 * grid covering all 100 cells. The pending shape is synced to the client as
 * 7 x 15-bit DataSlots.
 * Supported buttons:
 *   SET_ON + i — fill cell i, SET_OFF + i — clear cell i, APPLY — apply, BACK — material UI.
 */
public class ShapeMenu extends AbstractContainerMenu {

    /** Button IDs: SET_ON + grid index = fill cell, SET_OFF + grid index = clear cell. */
    public static final int SET_ON = 100;
    public static final int SET_OFF = 200;
    public static final int APPLY = 300;
    public static final int BACK = 301;

    /** Apply result (synced to the client via DataSlot). */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_COLLISION = 1;
    public static final int ERROR_DISCONNECTED = 2;
    public static final int ERROR_EMPTY = 3;

    /**
     * Each 15-bit chunk stays in 0..32767, so its value fits a 16-bit synced short without going
     * negative.
     */
    private final DataSlot[] chunks = new DataSlot[DoorShape.CHUNKS];
    private final DataSlot error = DataSlot.standalone();

    @Nullable
    private final Level level;
    @Nullable
    private final BlockPos anchor;
    private final boolean mirrored;

    public ShapeMenu(MenuType<?> type, int windowId, Inventory inventory, DoorShape current, boolean mirrored,
                     @Nullable Level level, @Nullable BlockPos anchor) {
        super(type, windowId);
        this.level = level;
        this.anchor = anchor;
        this.mirrored = mirrored;

        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = addDataSlot(DataSlot.standalone());
            chunks[i].set(current.chunk(i));
        }
        // Slot registration order fixes the data indices, so the 7 chunks come before the error
        // slot on both client and server.
        addDataSlot(error);
    }

    /** The shape currently being built (not yet applied). */
    public DoorShape pending() {
        // Rebuilt from the synced slots, so client and server derive the same pending shape.
        int[] raw = new int[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            raw[i] = chunks[i].get();
        }
        return DoorShape.fromChunks(raw);
    }

    public boolean mirrored() {
        return mirrored;
    }

    public int error() {
        return error.get();
    }

    /** Stores a shape into the synced chunk slots. */
    private void write(DoorShape shape) {
        for (int i = 0; i < chunks.length; i++) {
            chunks[i].set(shape.chunk(i));
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only the server edits or applies. The client-side call returns false.
        if (level == null || anchor == null || level.isClientSide()) {
            return false;
        }
        if (!(level.getBlockEntity(anchor) instanceof DoorPartBlockEntity part)) {
            return false;
        }
        // Ids 100..199 map to cells 0..99, where x = cell % 10 and y = cell / 10.
        if (id >= SET_ON && id < SET_OFF) {
            int cell = id - SET_ON;
            write(pending().with(cell % DoorShape.N, cell / DoorShape.N, true));
            // Any edit clears the previous apply error.
            error.set(ERROR_NONE);
        } else if (id >= SET_OFF && id < APPLY) {
            int cell = id - SET_OFF;
            write(pending().with(cell % DoorShape.N, cell / DoorShape.N, false));
            error.set(ERROR_NONE);
        } else if (id == APPLY) {
            DoorShape shape = pending();
            // Checks run from cheapest to costliest. reshape() is reached only for a non-empty,
            // connected shape.
            if (shape.count() == 0) {
                error.set(ERROR_EMPTY);
            } else if (!shape.isConnected()) {
                error.set(ERROR_DISCONNECTED);
            } else if (!DoorPartBlock.reshape(level, part, shape, player)) {
                error.set(ERROR_COLLISION);
            } else {
                // Success replaces this menu with the material UI.
                reopenMaterials(player, part, shape);
            }
        } else if (id == BACK) {
            // Back reopens the material UI for the part's current shape.
            reopenMaterials(player, part, part.shape());
        } else {
            return false;
        }
        return true;
    }

    /** Reopens the material UI at the part holding the shape's first slot cell. */
    private void reopenMaterials(Player player, DoorPartBlockEntity part,
                                 DoorShape wanted) {
        var cells = wanted.slotCells();
        // Uses the topmost-left cell. On the apply path the shape is known to be non-empty.
        DoorShape.Cell first = cells.get(0);
        BlockPos slotPos = part.worldPos(first.x(), first.y());
        // If no door part sits at that cell, no menu opens.
        if (level != null && level.getBlockEntity(slotPos) instanceof DoorPartBlockEntity slot) {
            DoorPartBlock.openInventory(level, slot, player);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return anchor != null && level != null
                && level.getBlockEntity(anchor) instanceof DoorPartBlockEntity
                && player.distanceToSqr(anchor.getX() + 0.5, anchor.getY() + 0.5, anchor.getZ() + 0.5) <= 100;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no item slots, so shift-click moves nothing.
        return ItemStack.EMPTY;
    }
}
