/*
 * Editor for a door shape: draws a square toggle grid from the menu's pending shape and lets the
 * player paint cells by clicking and dragging. Each cell change, as well as Apply and Back, is
 * sent as an inventory button click through send. The grid is redrawn on every background pass
 * from menu.pending(). Screen rows are flipped so shape row 0 is at the bottom, and columns are
 * flipped when the menu is mirrored. cellAt and the drawing loop use the same mapping, so a click
 * always hits the cell drawn under the cursor. An error code from the menu chooses the message
 * shown below the buttons.
 */
package com.velrimex.automaticdoor.client;

import com.velrimex.automaticdoor.DoorShape;
import com.velrimex.automaticdoor.ShapeMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ShapeScreen extends AbstractContainerScreen<ShapeMenu> {
    /**
     * Side of one cell in pixels; GRID is the side of the whole grid.
     */
    private static final int CELL = 14;
    private static final int GRID = CELL * DoorShape.N;
    private static final int GRID_TOP = 20;
    private static final int WIDTH = 176;

    private static final int PANEL = 0xFFC6C6C6;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int DARK = 0xFF555555;
    private static final int OFF = 0xFF8B8B8B;
    private static final int ON = 0xFF2E9E4F;
    private static final int ON_EDGE = 0xFF1B6B33;
    private static final int ORIGIN = 0xFFE8A200;
    private static final int TEXT = 0xFF404040;
    private static final int ERROR = 0xFFAA0000;

    /**
     * Set by a left click inside the grid and cleared on release.
     */
    private boolean painting;
    /**
     * Value the current stroke writes to every cell it passes over.
     */
    private boolean paintValue;
    /**
     * Last cell visited in this stroke, so a drag that stays inside one cell sends one message; -1
     * means none yet.
     */
    private int lastPainted = -1;

    public ShapeScreen(ShapeMenu menu, Inventory inventory, Component title) {
        // Fixed 176 by 216 panel.
        super(menu, inventory, title, WIDTH, 216);
    }

    @Override
    protected void init() {
        super.init();
        // Buttons start 8 pixels below the grid. Two 76-pixel buttons at x 8 and 92 leave 8-pixel
        // margins and an 8-pixel gap across 176 pixels.
        int y = this.topPos + GRID_TOP + GRID + 8;
        this.addRenderableWidget(Button.builder(Component.translatable("gui.automaticdoor.apply"),
                button -> send(ShapeMenu.APPLY))
                .bounds(this.leftPos + 8, y, 76, 18).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.automaticdoor.back"),
                button -> send(ShapeMenu.BACK))
                .bounds(this.leftPos + 92, y, 76, 18).build());
    }

    private void send(int id) {
        var mc = this.minecraft;
        if (mc != null && mc.gameMode != null) {
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    private int localX(int x) {
        // Mirroring reverses columns: screen column 0 maps to shape column N - 1.
        return this.menu.mirrored() ? DoorShape.N - 1 - x : x;
    }

    private int gridLeft() {
        return this.leftPos + (WIDTH - GRID) / 2;
    }

    private int cellAt(double mouseX, double mouseY) {
        // Math.floor rather than a cast, because a cast would round -0.5 to cell 0 for points just
        // left of or above the grid.
        int x = (int) Math.floor((mouseX - gridLeft()) / CELL);
        int y = (int) Math.floor((mouseY - (this.topPos + GRID_TOP)) / CELL);
        if (mouseX < gridLeft() || mouseY < (this.topPos + GRID_TOP)
                || x < 0 || x >= DoorShape.N || y < 0 || y >= DoorShape.N) {
            return -1;
        }
        // The screen's top row is the shape's highest y, so the row is flipped before indexing.
        return DoorShape.index(localX(x), DoorShape.N - 1 - y);
    }

    private void paint(int cell) {
        // Negative cells (outside the grid) and repeats of the last cell are ignored.
        if (cell < 0 || cell == this.lastPainted) return;
        this.lastPainted = cell;
        if (this.menu.pending().bit(cell) != this.paintValue) {
            // Only cells that differ from the stroke value are sent; the id is SET_ON or SET_OFF
            // plus the cell index.
            send((this.paintValue ? ShapeMenu.SET_ON : ShapeMenu.SET_OFF) + cell);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int cell = cellAt(event.x(), event.y());
        if (event.button() == MouseButtons.LEFT && cell >= 0) {
            this.painting = true;
            // The stroke takes the opposite of the first cell's state, so one drag turns cells
            // either all on or all off.
            this.paintValue = !this.menu.pending().bit(cell);
            this.lastPainted = -1;
            paint(cell);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (this.painting) {
            paint(cellAt(event.x(), event.y()));
            return true;
        }
        return super.mouseDragged(event, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        this.painting = false;
        // Cleared so the next stroke's first cell is never skipped.
        this.lastPainted = -1;
        return super.mouseReleased(event);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Only the title is drawn; the inventory label is not.
        graphics.text(this.font, this.title,
                this.titleLabelX, this.titleLabelY, TEXT, false);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractBackground(graphics, mouseX, mouseY, partialTicks);

        int left = this.leftPos;
        int top = this.topPos;
        int right = left + this.imageWidth;
        int bottom = top + this.imageHeight;
        // Same bevelled panel as the door screen: dark whole, white short by one pixel, panel
        // color inset.
        graphics.fill(left, top, right, bottom, DARK);
        graphics.fill(left, top, right - 1, bottom - 1, LIGHT);
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, PANEL);

        DoorShape pending = this.menu.pending();
        int gx = gridLeft();
        int gy = this.topPos + GRID_TOP;
        for (int y = 0; y < DoorShape.N; y++) {
            for (int x = 0; x < DoorShape.N; x++) {
                // Uses the same flipped and mirrored mapping as cellAt.
                boolean on = pending.contains(localX(x), DoorShape.N - 1 - y);
                int cx = gx + x * CELL;
                int cy = gy + y * CELL;
                graphics.fill(cx, cy, cx + CELL, cy + CELL, DARK);
                graphics.fill(cx + 1, cy + 1, cx + CELL - 1, cy + CELL - 1, on ? ON : OFF);
                // On cells get a darker one-pixel strip along their top edge.
                if (on) graphics.fill(cx + 1, cy + 1, cx + CELL - 1, cy + 2, ON_EDGE);
            }
        }
        // Baseline under the grid.
        graphics.fill(gx - 2, gy + GRID, gx + GRID + 2, gy + GRID + 2, ORIGIN);

        var cells = Component.translatable(
                "gui.automaticdoor.cells", pending.count());
        // Right-aligned 8 pixels from the panel edge, level with the title row.
        graphics.text(this.font, cells,
                right - 8 - this.font.width(cells), top + 6, TEXT, false);

        // Reason the pending shape is rejected, at most two lines.
        Component error = switch (this.menu.error()) {
            case ShapeMenu.ERROR_COLLISION -> Component.translatable("gui.automaticdoor.error.collision");
            case ShapeMenu.ERROR_DISCONNECTED -> Component.translatable("gui.automaticdoor.error.disconnected");
            case ShapeMenu.ERROR_EMPTY -> Component.translatable("gui.automaticdoor.error.empty");
            // Any other code, including no error, shows no message.
            default -> null;
        };
        if (error != null) {
            // Buttons end 26 pixels below the grid (8 of gap plus 18 of height), so text starts 5
            // pixels under them.
            int y = top + GRID_TOP + GRID + 31;
            int lines = 0;
            for (var line : this.font.split(error, this.imageWidth - 16)) {
                // The counter reaches 2 on the third wrapped line, which stops the loop; lines are
                // wrapped to the panel width minus margins and drawn 10 pixels apart.
                if (lines++ == 2) break;
                graphics.text(this.font, line, left + 8, y, ERROR, false);
                y += 10;
            }
        }
    }
}
