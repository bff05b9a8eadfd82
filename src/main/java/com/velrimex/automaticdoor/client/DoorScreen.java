/*
 * Draws the door's container screen: a slot grid sized by the door's shape, a scrollbar when the
 * shape is scrollable, and buttons to edit the shape, cycle the speed and cycle the open
 * animation. Each interaction is sent to the server as an inventory button click whose id comes
 * from DoorMenu. Button labels, the scroll position and the slot frames are read from the menu on
 * every background pass. Scrolling is optimistic: scrollTo records the requested row in
 * pendingScroll so the thumb moves at once, and the background pass drops it when the menu reports
 * the same row.
 */
package com.velrimex.automaticdoor.client;

import com.velrimex.automaticdoor.DoorMenu;
import com.velrimex.automaticdoor.DoorShape;
import com.velrimex.automaticdoor.DoorSpeed;
import com.velrimex.automaticdoor.Nullable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class DoorScreen extends AbstractContainerScreen<DoorMenu> {
    private static final int PANEL = 0xFFC6C6C6;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int DARK = 0xFF555555;
    private static final int SLOT_BG = 0xFF8B8B8B;
    private static final int TEXT = 0xFF404040;
    private static final int TRACK = 0xFF8B8B8B;
    private static final int THUMB = 0xFFE8E8E8;

    /**
     * Captured once from the menu; panel size, grid position, scrollability and animation button
     * placement all derive from it.
     */
    private final DoorShape shape;
    /**
     * Row requested from the server but not yet confirmed; null means the menu's own scroll value
     * is current.
     */
    private @Nullable Integer pendingScroll;
    private boolean draggingBar;
    /**
     * Nullable because both are created in init; the background pass checks them before updating
     * their labels.
     */
    private @Nullable Button animationButton;
    private @Nullable Button speedButton;
    /**
     * Set in init to whether the title fits in the top row beside the two buttons.
     */
    private boolean showTitle = true;

    public DoorScreen(DoorMenu menu, Inventory inventory, Component title) {
        // The panel size is computed from the shape, so a bigger door grid yields a bigger screen.
        super(menu, inventory, title,
                DoorMenu.imageWidth(menu.shape()), DoorMenu.imageHeight(menu.shape()));
        this.shape = menu.shape();
        // Centers a 162-pixel span horizontally; an imageWidth of 176 gives x = 7.
        this.inventoryLabelX = (this.imageWidth - 162) / 2;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // The override never draws the inventory label, and it skips the title when init found no
        // room for it.
        if (this.showTitle) {
            graphics.text(this.font, this.title,
                    this.titleLabelX, this.titleLabelY, TEXT, false);
        }
    }

    @Override
    protected void init() {
        super.init();
        MutableComponent editText = Component.translatable("gui.automaticdoor.edit_shape");
        // The speed button is measured with the QUARTER label, so its width stays fixed as the
        // speed changes.
        MutableComponent speedText = Component.translatable(
                "gui.automaticdoor.speed", DoorSpeed.QUARTER.label());
        // 14 pixels of padding around each label.
        int speedWidth = this.font.width(speedText) + 14;
        int editWidth = this.font.width(editText) + 14;
        int buttonsWidth = speedWidth + editWidth + 4;
        int titleWidth = this.font.width(this.title);
        // The title is kept only if both buttons, the title and an 8-pixel gap fit within an
        // 8-pixel margin on each side; with imageWidth 176, buttons 100 and title 50, 158 <= 160
        // keeps it.
        this.showTitle = buttonsWidth + titleWidth + 8 <= this.imageWidth - 16;
        // Room left for both buttons after the 4-pixel gap between them, and after the title and
        // its gap when the title is shown.
        int maxButtons = this.showTitle
                ? this.imageWidth - 16 - titleWidth - 8 - 4
                : this.imageWidth - 16 - 4;
        // Shrinks both widths in proportion, with 44 pixels as the floor; speed 80, edit 60 and
        // maxButtons 120 give 80*120/140 = 68 and 120 - 68 = 52.
        if (speedWidth + editWidth > maxButtons) {
            speedWidth = Math.max(44, speedWidth * maxButtons / (speedWidth + editWidth));
            editWidth = Math.max(44, maxButtons - speedWidth);
        }
        // The edit button sits against the right margin and the speed button sits 4 pixels to its
        // left.
        int right = this.leftPos + this.imageWidth - 8;
        this.addRenderableWidget(Button.builder(editText, button -> {
            var mc = this.minecraft;
            // The click is sent only when a client and its game mode exist; otherwise it does
            // nothing.
            if (mc != null && mc.gameMode != null) {
                mc.gameMode.handleInventoryButtonClick(this.menu.containerId, DoorMenu.EDIT_SHAPE);
            }
        }).bounds(right - editWidth, this.topPos + 2, editWidth, 16).build());
        // Starts with an empty label; the real text is set on each background pass from the synced
        // speed.
        this.speedButton = this.addRenderableWidget(Button.builder(Component.literal(""), button -> {
            var mc = this.minecraft;
            if (mc != null && mc.gameMode != null) {
                mc.gameMode.handleInventoryButtonClick(this.menu.containerId, DoorMenu.CYCLE_SPEED);
            }
        }).bounds(right - editWidth - 4 - speedWidth, this.topPos + 2, speedWidth, 16).build());
        // Full-width button placed below the grid at a row that depends on the shape.
        this.animationButton = this.addRenderableWidget(Button.builder(Component.literal(""), button -> {
            var mc = this.minecraft;
            if (mc != null && mc.gameMode != null) {
                mc.gameMode.handleInventoryButtonClick(this.menu.containerId, DoorMenu.CYCLE_ANIMATION);
            }
        }).bounds(this.leftPos + 8, this.topPos + DoorMenu.animationButtonTop(this.shape),
                this.imageWidth - 16, 16).build());
    }

    private int trackX() {
        // The track sits 4 pixels to the right of the last grid column.
        return this.leftPos + DoorMenu.gridLeft(this.shape) + DoorMenu.gridWidth(this.shape) * DoorMenu.SLOT + 4;
    }

    private int trackY() {
        return this.topPos + DoorMenu.GRID_TOP;
    }

    private int trackHeight() {
        return this.menu.visibleRows() * DoorMenu.SLOT;
    }

    private int thumbHeight() {
        // The thumb length is proportional to the share of rows visible, with a minimum of 12; a
        // 54-pixel track showing 3 of 9 rows gives 54*3/9 = 18.
        return Math.max(12, trackHeight() * this.menu.visibleRows() / DoorMenu.gridHeight(this.shape));
    }

    private int currentScroll() {
        return this.pendingScroll != null ? this.pendingScroll : this.menu.scroll();
    }

    private void scrollTo(int row) {
        // The row is clamped to 0..maxScroll. A request is sent only for a changed row, so a drag
        // that stays on the same row sends nothing.
        row = Math.max(0, Math.min(this.menu.maxScroll(), row));
        if (row != currentScroll() && this.minecraft != null
                && this.minecraft.gameMode != null) {
            this.pendingScroll = row;
            // The row travels as an offset from SCROLL_TO, from which the server takes the row.
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, DoorMenu.SCROLL_TO + row);
        }
    }

    private void dragTo(double mouseY) {
        // Pixels the thumb can move; zero or less means the thumb fills the track, so there is
        // nothing to drag.
        int travel = trackHeight() - thumbHeight();
        if (travel <= 0) return;
        // Keeps the thumb centered under the cursor; with travel 36, thumb 18, cursor 20 below the
        // track top and maxScroll 6, (20-9)/36 * 6 rounds to row 2. Values outside the track are
        // clamped by scrollTo.
        double ratio = (mouseY - trackY() - thumbHeight() / 2.0) / travel;
        scrollTo((int) Math.round(ratio * this.menu.maxScroll()));
    }

    private boolean overTrack(double mouseX, double mouseY) {
        return DoorMenu.scrollable(this.shape)
                && mouseX >= trackX() && mouseX < trackX() + DoorMenu.SCROLLBAR_WIDTH
                && mouseY >= trackY() && mouseY < trackY() + trackHeight();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel event moves exactly one row, whatever its magnitude; wheel up scrolls toward
        // row 0.
        if (DoorMenu.scrollable(this.shape) && scrollY != 0) {
            scrollTo(currentScroll() + (scrollY > 0 ? -1 : 1));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A left click on the track starts a drag and jumps straight to the clicked position.
        if (event.button() == MouseButtons.LEFT && overTrack(event.x(), event.y())) {
            this.draggingBar = true;
            dragTo(event.y());
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (this.draggingBar) {
            dragTo(event.y());
            return true;
        }
        return super.mouseDragged(event, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any button release ends a drag, whichever button started it.
        this.draggingBar = false;
        return super.mouseReleased(event);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractBackground(graphics, mouseX, mouseY, partialTicks);
        // Drop the scroll-position override once the server caught up.
        if (this.pendingScroll != null && this.pendingScroll == this.menu.scroll()) {
            this.pendingScroll = null;
        }
        // Keep the labels in sync with the synced state.
        if (this.speedButton != null) {
            this.speedButton.setMessage(Component.translatable(
                    "gui.automaticdoor.speed", this.menu.speed().label()));
        }
        if (this.animationButton != null) {
            this.animationButton.setMessage(Component.translatable(
                    "gui.automaticdoor.open", this.menu.animationLabel()));
        }

        int left = this.leftPos;
        int top = this.topPos;
        int right = left + this.imageWidth;
        int bottom = top + this.imageHeight;
        // Bevelled panel: dark over the whole area, then white one pixel short on the right and
        // bottom, then the panel color inset by one, leaving a light top-left edge and a dark
        // bottom-right edge.
        graphics.fill(left, top, right, bottom, DARK);
        graphics.fill(left, top, right - 1, bottom - 1, LIGHT);
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, PANEL);
        for (Slot slot : this.menu.slots) {
            if (!slot.isActive()) continue;
            // Frames start one pixel outside the slot's item corner and are 18 pixels square,
            // bevelled the other way: dark at the top and left, light at the right and bottom.
            int sx = left + slot.x - 1;
            int sy = top + slot.y - 1;
            graphics.fill(sx, sy, sx + 18, sy + 18, LIGHT);
            graphics.fill(sx, sy, sx + 17, sy + 17, DARK);
            graphics.fill(sx + 1, sy + 1, sx + 17, sy + 17, SLOT_BG);
        }

        if (DoorMenu.scrollable(this.shape)) {
            int tx = trackX();
            int ty = trackY();
            int th = trackHeight();
            // A dark outline around an inner track color.
            graphics.fill(tx, ty, tx + DoorMenu.SCROLLBAR_WIDTH, ty + th, DARK);
            graphics.fill(tx + 1, ty + 1, tx + DoorMenu.SCROLLBAR_WIDTH - 1, ty + th - 1, TRACK);
            int thumbRange = trackHeight() - thumbHeight();
            // Maps the row to a thumb offset and avoids dividing by zero when nothing scrolls; a
            // range of 36, row 2 and maxScroll 6 give 36*2/6 = 12.
            int offset = this.menu.maxScroll() == 0 ? 0
                    : thumbRange * currentScroll() / this.menu.maxScroll();
            graphics.fill(tx + 1, ty + offset, tx + DoorMenu.SCROLLBAR_WIDTH - 1, ty + offset + thumbHeight(), THUMB);
        }
    }
}
