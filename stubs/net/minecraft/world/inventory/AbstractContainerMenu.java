package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 26.1's AbstractContainerMenu, not the game's class: slots, data slots, the
 * carried stack, slot clicks, and the copy of the server menu's state to its client twin.
 */
public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    /** The client menu this server menu sends its changes to. */
    @Nullable
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A click on a slot: pick up or put down one stack, or shift-click it across. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            // Repeated while it moves something and the slot still holds the same item.
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                carried = slot.remove(slot.getItem().getCount());
            }
        } else if (!slot.hasItem() && slot.mayPlace(carried)) {
            slot.setByPlayer(carried.split(slot.getMaxStackSize(carried)));
        }
    }

    /**
     * Moves a stack into the slots start..end-1 (backwards when reverse), first onto stacks of the
     * same item, then into empty slots; inactive slots and slots refusing the item are skipped.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverse ? end - 1 - i : start + i);
                ItemStack held = slot.getItem();
                if (!slot.isActive()) {
                    continue;
                }
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItem(held, stack)) {
                    int room = Math.min(stack.getCount(), slot.getMaxStackSize(held) - held.getCount());
                    if (room > 0) {
                        held.grow(room);
                        stack.shrink(room);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Closed: the carried stack goes back to the inventory, or drops when it has no room. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), carried));
        }
        carried = ItemStack.EMPTY;
    }

    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /** Sends the data slots, the slot items and the carried stack to the client menu. */
    public void broadcastChanges() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            remote.setData(i, dataSlots.get(i).get());
        }
        for (int i = 0; i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        remote.carried = carried.copy();
    }
}
