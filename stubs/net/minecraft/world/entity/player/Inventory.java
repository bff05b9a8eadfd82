package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft 26.1's player Inventory: 36 slots, 0..8 the hotbar. Not the game's class. */
public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /** The held stack: the stand-in's players always hold hotbar slot 0. */
    public ItemStack getSelectedItem() {
        return getItem(0);
    }

    /**
     * Adds a stack, first onto stacks of the same item, then into empty slots. The stack shrinks by
     * what was taken; true when all of it was.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
                ItemStack held = getItem(slot);
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItem(held, stack)) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - held.getCount());
                    held.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && held.isEmpty()) {
                    setItem(slot, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.isEmpty();
    }
}
