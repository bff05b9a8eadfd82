package com.velrimex.automaticdoor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The materials of a placed door's cells as a container. Slot i is the cell
 * at {@code template.cellForSlot(i)}, numbered in slotCells order.
 */
public class DoorContainer implements Container {

    @Nullable
    private final Level level;
    private final BlockPos templatePos;
    private final int size;

    public DoorContainer(@Nullable Level level, DoorPartBlockEntity template) {
        this.level = level;
        this.templatePos = template.getBlockPos();
        this.size = template.shape().count();
    }

    @Nullable
    public Level level() {
        return level;
    }

    /**
     * The template cell's current block entity. Opening, closing or dressing the
     * cell replaces it, so it is looked up on every call; null once it is gone.
     */
    @Nullable
    public DoorPartBlockEntity template() {
        return level != null && level.getBlockEntity(templatePos) instanceof DoorPartBlockEntity part ? part : null;
    }

    /** A block item that has a door variant. */
    public static boolean isValidMaterial(ItemStack stack) {
        return AutomaticDoorMod.blockFor(stack) != AutomaticDoorMod.DEFAULT_DOOR_BLOCK;
    }

    @Nullable
    private DoorPartBlockEntity cell(int slot) {
        DoorPartBlockEntity template = template();
        if (template == null || slot < 0 || slot >= size) return null;
        return level.getBlockEntity(template.cellForSlot(slot)) instanceof DoorPartBlockEntity part ? part : null;
    }

    @Override
    public int getContainerSize() {
        return size;
    }

    @Override
    public ItemStack getItem(int slot) {
        DoorPartBlockEntity part = cell(slot);
        return part == null ? ItemStack.EMPTY : part.material();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return amount > 0 ? removeItemNoUpdate(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack taken = getItem(slot).copy();
        // Taking the material out turns the cell back into the shell.
        if (!taken.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        DoorPartBlockEntity part = cell(slot);
        if (part != null) {
            DoorPartBlock.setCellMaterial(level, part, part.getBlockPos(), stack);
        }
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return template() != null
                && player.distanceToSqr(templatePos.getX() + 0.5, templatePos.getY() + 0.5, templatePos.getZ() + 0.5) <= 100;
    }
}
