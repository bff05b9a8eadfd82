package com.velrimex.automaticdoor;

import java.util.function.IntUnaryOperator;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * View of another inventory with remapped indices.
 *
 * Screen slot i maps to the real inventory index given by the mapper; a
 * negative index marks an inert filler slot that shows as empty and ignores
 * every interaction. If the real container is not a {@link DoorContainer}
 * with a level, the view falls back to the plain SimpleContainer behavior.
 */
public class DoorViewContainer extends SimpleContainer {

    private final Container real;
    private final IntUnaryOperator mapper;
    private final boolean mapped;

    public DoorViewContainer(Container real, int size,
                             IntUnaryOperator mapper) {
        super(size);
        this.real = real;
        this.mapper = mapper;
        // Fixed at construction. If the container gains a level later, this view still keeps the
        // plain SimpleContainer behavior.
        this.mapped = real instanceof DoorContainer dc && dc.level() != null;
    }

    /** Real inventory index for this screen slot, or a negative value for an unoccupied filler slot. */
    public int realIndex(int slot) {
        // The mapper is called on every access. Nothing is cached, so it must stay stable for the
        // menu's lifetime.
        return mapper.applyAsInt(slot);
    }

    @Override
    public ItemStack getItem(int slot) {
        if (!mapped) return super.getItem(slot);
        int real = realIndex(slot);
        // Filler slots read as empty and never touch the real inventory.
        return real < 0 ? ItemStack.EMPTY : this.real.getItem(real);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!mapped) return super.removeItem(slot, amount);
        int real = realIndex(slot);
        return real < 0 ? ItemStack.EMPTY : this.real.removeItem(real, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (!mapped) return super.removeItemNoUpdate(slot);
        int real = realIndex(slot);
        return real < 0 ? ItemStack.EMPTY : this.real.removeItemNoUpdate(real);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (!mapped) {
            super.setItem(slot, stack);
            return;
        }
        int real = realIndex(slot);
        // Writes to a filler slot are dropped silently.
        if (real >= 0) this.real.setItem(real, stack);
    }

    @Override
    public int getMaxStackSize() {
        // One item per slot in both modes.
        return 1;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Applied in both modes, so even an unmapped view rejects filler slots and invalid
        // materials.
        return DoorContainer.isValidMaterial(stack) && realIndex(slot) >= 0;
    }

    @Override
    public boolean stillValid(Player player) {
        // An unmapped view never closes on its own.
        return !mapped || real.stillValid(player);
    }
}
