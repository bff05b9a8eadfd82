/*
 * Presents a door shape's cells as a grid of one-item slots, followed by the player's inventory.
 * Each grid slot points into a view container, which uses realIndex to turn it into a real
 * container slot, shifted by the synced scroll row and flipped when mirrored. Three data slots
 * keep scroll, animation and speed in step between server and client. Button ids scroll the grid
 * or, on the server, change the template block entity. The static layout helpers fix slot
 * positions here and are public so the same numbers can be used elsewhere.
 */
package com.velrimex.automaticdoor;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DoorMenu extends AbstractContainerMenu
{
    public static final int SLOT = 18;
    public static final int GRID_TOP = 20;
    public static final int SCROLLBAR_WIDTH = 8;
    public static final int MAX_VISIBLE_ROWS = 8;
    public static final int EDIT_SHAPE = 0;
    public static final int CYCLE_ANIMATION = 1;
    public static final int CYCLE_SPEED = 2;
    /**
     * Button ids at or above this value are scroll requests: id 100 + n asks for top row n.
     */
    public static final int SCROLL_TO = 100;

    private final DoorShape shape;
    private final boolean mirrored;
    private final Container container;
    /** Topmost visible row of the item grid. */
    private final DataSlot scroll = DataSlot.standalone();
    private final DataSlot animation = DataSlot.standalone();
    private final DataSlot speed = DataSlot.standalone();
    /**
     * Holds, for each DoorShape.index of a cell, its order in shape.slotCells(), which is its
     * container slot.
     */
    private final int[] slotByCell = new int[100];
    private final int gridWidth;
    private final int visibleRows;

    public DoorMenu(MenuType<?> type, int id, Inventory inventory, DoorShape shape, boolean mirrored, Container container)
    {
        super(type, id);
        this.shape = shape;
        this.mirrored = mirrored;
        this.container = container;
        this.gridWidth = gridWidth(shape);
        this.visibleRows = visibleRows(shape);

        // The container must have at least one slot per shape cell, because slotByCell hands out
        // indices 0 to count-1. startOpen here is paired with stopOpen in removed.
        checkContainerSize(container, shape.count());
        container.startOpen(inventory.player);
        addDataSlot(scroll);
        addDataSlot(animation);
        addDataSlot(speed);
        // With no template, animation and speed keep the data slots' starting values until the
        // server syncs them.
        if (container instanceof DoorContainer doorContainer && doorContainer.template() != null)
        {
            animation.set(doorContainer.template().animation().ordinal());
            speed.set(doorContainer.template().speed().ordinal());
        }

        // Maps each shape cell to its container slot; -1 marks cells outside the shape.
        Arrays.fill(slotByCell, -1);
        int cellIndex = 0;
        for (DoorShape.Cell cell : shape.slotCells())
        {
            slotByCell[DoorShape.index(cell.x(), cell.y())] = cellIndex++;
        }
        // The view has one slot per visible cell, visibleRows * gridWidth, however tall the shape
        // is; scrolling changes only what realIndex returns for each one.
        DoorViewContainer view = new DoorViewContainer(container, visibleRows * gridWidth, this::realIndex);
        int gridLeft = gridLeft(shape);
        for (int row = 0; row < visibleRows; row++)
        {
            for (int column = 0; column < gridWidth; column++)
            {
                addSlot(new Slot(view, row * gridWidth + column,
                    gridLeft + column * SLOT, GRID_TOP + row * SLOT)
                {
                    @Override
                    public boolean isActive()
                    {
                        // The slot switches on and off as scrolling moves shape cells in and out
                        // of this position. Inactive slots refuse placing and pickup and are
                        // skipped by quickMoveStack.
                        return view.realIndex(getContainerSlot()) >= 0;
                    }

                    @Override
                    public boolean mayPlace(ItemStack stack)
                    {
                        return isActive() && DoorContainer.isValidMaterial(stack);
                    }

                    @Override
                    public boolean mayPickup(Player player)
                    {
                        return isActive();
                    }

                    @Override
                    public int getMaxStackSize()
                    {
                        return 1;
                    }
                });
            }
        }

        // 162 is nine slots of 18, so the inventory block sits centred in the image width.
        int inventoryLeft = (imageWidth(shape) - 162) / 2;
        addPlayerInventory(inventory, inventoryLeft, inventoryTop(shape));
    }

    private void addPlayerInventory(Inventory inventory, int left, int top)
    {
        for (int row = 0; row < 3; row++)
        {
            for (int column = 0; column < 9; column++)
            {
                // Inventory indices 9 to 35 are the three main rows. The hotbar, indices 0 to 8,
                // goes 58 pixels lower: three rows of 18 plus a 4-pixel gap.
                addSlot(new Slot(inventory, column + row * 9 + 9, left + column * SLOT, top + row * SLOT));
            }
        }
        for (int column = 0; column < 9; column++)
        {
            addSlot(new Slot(inventory, column, left + column * SLOT, top + 58));
        }
    }

    /** Which real container slot is shown at this view slot, or -1 outside the shape. */
    private int realIndex(int viewSlot)
    {
        // Grid rows count down from maxY, so row 0 is the top of the door. Example: gridWidth 3,
        // minX 0, maxX 2, maxY 9, scroll 1, viewSlot 5 gives row 2, column 2 and y 7. x is 2, or 0
        // when mirrored.
        int row = viewSlot / gridWidth + scroll.get();
        int x = mirrored ? shape.maxX() - viewSlot % gridWidth : shape.minX() + viewSlot % gridWidth;
        int y = shape.maxY() - row;
        return shape.contains(x, y) ? slotByCell[DoorShape.index(x, y)] : -1;
    }

    public static int gridWidth(DoorShape shape)
    {
        return shape.maxX() - shape.minX() + 1;
    }

    public static int gridHeight(DoorShape shape)
    {
        return shape.maxY() - shape.minY() + 1;
    }

    public static int visibleRows(DoorShape shape)
    {
        // Example: a shape 10 cells tall shows 8 rows and needs a scrollbar, so maxScroll is 2.
        return Math.min(gridHeight(shape), MAX_VISIBLE_ROWS);
    }

    public static boolean scrollable(DoorShape shape)
    {
        return gridHeight(shape) > MAX_VISIBLE_ROWS;
    }

    public static int imageWidth(DoorShape shape)
    {
        // Width is never below 232. Example: grid width 3 gives 54 + 16 = 70, so 232. Width 12 and
        // scrollable gives 216 + 16 + 12 = 244.
        return Math.max(232, gridWidth(shape) * SLOT + 16 + (scrollable(shape) ? SCROLLBAR_WIDTH + 4 : 0));
    }

    public static int gridLeft(DoorShape shape)
    {
        int grid = gridWidth(shape) * SLOT;
        int scrollTotal = grid + (scrollable(shape) ? SCROLLBAR_WIDTH + 4 : 0);
        // Centres the grid, plus the scrollbar and its 4-pixel gap, inside the image. Example:
        // width 3, not scrollable gives (232 - 54) / 2 = 89.
        return (imageWidth(shape) - scrollTotal) / 2;
    }

    public static int animationButtonTop(DoorShape shape)
    {
        return GRID_TOP + visibleRows(shape) * SLOT + 3;
    }

    public static int inventoryTop(DoorShape shape)
    {
        return GRID_TOP + visibleRows(shape) * SLOT + 22;
    }

    public static int imageHeight(DoorShape shape)
    {
        // The fixed 124 covers the title, the button row and the player inventory below the
        // visible grid rows.
        return 124 + visibleRows(shape) * SLOT;
    }

    public DoorShape shape()
    {
        return shape;
    }

    public int visibleRows()
    {
        return visibleRows;
    }

    public int maxScroll()
    {
        return Math.max(0, gridHeight(shape) - visibleRows);
    }

    public int scroll()
    {
        return scroll.get();
    }

    public boolean mirrored()
    {
        return mirrored;
    }

    /** Animation label, with left and right swapped when the door is mirrored. */
    public Component animationLabel()
    {
        DoorAnimation animation = animation();
        if (mirrored)
        {
            animation = switch (animation)
            {
                case LEFT_TO_RIGHT -> DoorAnimation.RIGHT_TO_LEFT;
                case RIGHT_TO_LEFT -> DoorAnimation.LEFT_TO_RIGHT;
                // Directions that don't involve left and right keep their own label.
                default -> animation;
            };
        }
        return animation.label();
    }

    public DoorSpeed speed()
    {
        return DoorSpeed.byOrdinal(speed.get());
    }

    public DoorAnimation animation()
    {
        return DoorAnimation.byOrdinal(animation.get());
    }

    @Override
    public boolean clickMenuButton(Player player, int id)
    {
        if (id >= SCROLL_TO)
        {
            // The requested row is clamped to 0..maxScroll. Example: maxScroll 2 and id 103 set
            // scroll to 2. Ids 3 to 99 fall through and return false.
            scroll.set(Math.max(0, Math.min(maxScroll(), id - SCROLL_TO)));
            return true;
        }
        if (id == CYCLE_ANIMATION
            && container instanceof DoorContainer doorContainer
            && doorContainer.level() != null)
        {
            DoorPartBlockEntity template = doorContainer.template();
            // Only the server changes the block and the data slot; the data slot then carries the
            // new value to the client. The method still returns true on the client, so the id
            // counts as handled.
            if (!doorContainer.level().isClientSide() && template != null)
            {
                // The next value comes from the template's current animation, not from the synced
                // slot, so the cycle follows the block's real state.
                DoorAnimation next = template.animation().next();
                DoorPartBlock.setAnimation(doorContainer.level(), template, next);
                animation.set(next.ordinal());
            }
            return true;
        }
        if (id == CYCLE_SPEED
            && container instanceof DoorContainer doorContainer
            && doorContainer.level() != null)
        {
            DoorPartBlockEntity template = doorContainer.template();
            if (!doorContainer.level().isClientSide() && template != null)
            {
                DoorSpeed next = template.speed().next();
                DoorPartBlock.setSpeed(doorContainer.level(), template, next);
                speed.set(next.ordinal());
            }
            return true;
        }
        if (id == EDIT_SHAPE
            && container instanceof DoorContainer doorContainer
            && doorContainer.level() != null)
        {
            Level level = doorContainer.level();
            DoorPartBlockEntity template = doorContainer.template();
            if (!level.isClientSide() && template != null)
            {
                // Opening the shape editor is left to DoorPartBlock. This menu only passes on the
                // level, the template and the clicking player.
                DoorPartBlock.openShapeEditor(level, template, player);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean stillValid(Player player)
    {
        return container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index)
    {
        ItemStack copy = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot != null && slot.hasItem() && slot.isActive())
        {
            ItemStack stack = slot.getItem();
            copy = stack.copy();
            // Grid slots take menu indices 0 to gridSize-1 and the 36 player slots follow. A grid
            // item goes into the inventory starting from the last slot; an inventory item goes
            // into the first grid slot that accepts it, one at a time since grid slots hold 1.
            int gridSize = visibleRows * gridWidth;
            if (index < gridSize)
            {
                if (!moveItemStackTo(stack, gridSize, slots.size(), true))
                {
                    // Returning EMPTY when nothing could move stops the caller from repeating the
                    // transfer.
                    return ItemStack.EMPTY;
                }
            }
            else if (!moveItemStackTo(stack, 0, gridSize, false))
            {
                return ItemStack.EMPTY;
            }
            if (stack.isEmpty())
            {
                slot.setByPlayer(ItemStack.EMPTY);
            }
            else
            {
                slot.setChanged();
            }
        }
        return copy;
    }

    @Override
    public void removed(Player player)
    {
        super.removed(player);
        // Ends the open started in the constructor, so the container's open and close calls stay
        // balanced.
        container.stopOpen(player);
    }
}
