/*
 * Drives the door screen on the client: its button labels, the mirrored grid for a player behind
 * the door, the style and speed cycles applied to every cell, scrolling a tall door, and switching
 * to the shape editor. Buttons are pressed by their index among the screen's children, and each
 * change is checked on the cells' block entities in the level.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrimex.automaticdoor.client.DoorScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DoorScreenTest extends HostTest {
    /**
     * Indices into the screen's children, in the order labels() returns them: edit, speed, opening
     * style.
     */
    private static final int EDIT = 0;
    private static final int SPEED = 1;
    private static final int STYLE = 2;
    private static final Item STONE = Blocks.STONE.asItem();

    private DoorScreen screen() {
        return assertInstanceOf(DoorScreen.class, Minecraft.getInstance().screen);
    }

    /**
     * Renders one frame into a fresh extractor, then collects each child's message text in order.
     */
    private List<String> labels() {
        screen().render(new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT), 0, 0, 0);
        return screen().children().stream().map(b -> b.getMessage().getString()).toList();
    }

    @Test
    void sneakUseOpensTheDoorScreenInTheDoorsShape() {
        placeDoor();
        openScreen(BOTTOM_LEFT);
        DoorMenu menu = screen().getMenu();
        assertEquals(DoorShape.initial(), menu.shape());
        assertEquals(4 + 36, menu.slots.size());
        assertFalse(menu.mirrored());
        assertEquals(List.of("Edit shape", "Speed: 1x", "Opening: All at once"), labels());

        // The title check scans a 24 by 8 GUI-unit box at (leftPos + 8, topPos + 6), multiplied by
        // SCALE to reach image pixels, and passes if any pixel there differs from the fixed colour
        // it is compared against.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen().render(graphics, 0, 0, 0);
        int scale = GuiGraphicsExtractor.SCALE;
        boolean titleDrawn = false;
        for (int x = 0; x < 24 * scale; x++) {
            for (int y = 0; y < 8 * scale; y++) {
                titleDrawn |= graphics.image().getRGB((screen().leftPos() + 8) * scale + x, (screen().topPos() + 6) * scale + y) != 0xFFC6C6C6;
            }
        }
        assertTrue(titleDrawn);
    }

    @Test
    void theGridIsMirroredForAPlayerBehindTheDoor() {
        DoorPartBlockEntity door = placeDoor();
        DoorPartBlock.setCellMaterial(level, door, TOP_LEFT, new ItemStack(STONE));
        openScreen(BOTTOM_LEFT);
        assertTrue(screen().getMenu().slots.get(0).hasItem());
        player.setPos(0.5, 64, -3.5);
        openScreen(BOTTOM_LEFT);
        assertTrue(screen().getMenu().mirrored());
        assertFalse(screen().getMenu().slots.get(0).hasItem());
        assertTrue(screen().getMenu().slots.get(1).hasItem());
    }

    @Test
    void theStyleButtonCyclesEveryCellAndMirrorsItsLabel() {
        placeDoor();
        openScreen(BOTTOM_LEFT);
        // Dressing the cell the menu was opened on replaces its block entity.
        DoorPartBlock.setCellMaterial(level, part(BOTTOM_LEFT), BOTTOM_LEFT, new ItemStack(STONE));
        for (DoorAnimation expected : List.of(DoorAnimation.LEFT_TO_RIGHT, DoorAnimation.RIGHT_TO_LEFT, DoorAnimation.NONE)) {
            press(STYLE);
            for (BlockPos cell : CELLS) {
                assertEquals(expected, part(cell).animation());
            }
            assertEquals("Opening: " + expected.label().getString(), labels().get(STYLE));
        }
        player.setPos(0.5, 64, -3.5);
        openScreen(BOTTOM_LEFT);
        press(STYLE);
        assertEquals(DoorAnimation.LEFT_TO_RIGHT, part(TOP_RIGHT).animation());
        assertEquals("Opening: Right to left", labels().get(STYLE));
    }

    @Test
    void theSpeedButtonCyclesEveryCellAndTheNextAnimationUsesIt() {
        placeDoor();
        openScreen(BOTTOM_LEFT);
        for (DoorSpeed expected : List.of(DoorSpeed.DOUBLE, DoorSpeed.QUARTER, DoorSpeed.HALF, DoorSpeed.NORMAL, DoorSpeed.DOUBLE, DoorSpeed.QUARTER)) {
            press(SPEED);
            for (BlockPos cell : CELLS) {
                assertEquals(expected, part(cell).speed());
            }
            assertEquals("Speed: " + expected.label(), labels().get(SPEED));
        }
        press(STYLE);
        player.closeContainer();
        use(BOTTOM_LEFT);
        ticks(7);
        assertFalse(level.getBlockState(BOTTOM_RIGHT).getValue(DoorPartBlock.OPEN));
        ticks(1);
        assertTrue(level.getBlockState(BOTTOM_RIGHT).getValue(DoorPartBlock.OPEN));
    }

    @Test
    void aTallDoorScrollsByWheelScrollbarAndButtonWithinItsRows() {
        DoorPartBlockEntity door = placeDoor();
        DoorShape tall = DoorShape.rect(0, 0);
        for (int y = 0; y < 10; y++) {
            tall = tall.with(4, y, true).with(5, y, true);
        }
        assertTrue(DoorPartBlock.reshape(level, door, tall, player));
        DoorPartBlock.setCellMaterial(level, door, new BlockPos(0, 73, 0), new ItemStack(STONE));
        openScreen(BOTTOM_LEFT);
        DoorMenu menu = screen().getMenu();
        assertEquals(8 * 2 + 36, menu.slots.size());
        assertTrue(menu.slots.get(0).hasItem());

        screen().mouseScrolled(0, 0, 0, -1);
        assertEquals(1, menu.scroll());
        assertFalse(menu.slots.get(0).hasItem());
        // The scrollbar lies 4 pixels right of the two 18-pixel columns and its last pixel is 20 +
        // 8 x 18 - 1 below the top, so pressing there jumps to the largest scroll, 2.
        int trackX = screen().leftPos() + DoorMenu.gridLeft(tall) + 2 * 18 + 4;
        int trackBottom = screen().topPos() + 20 + 8 * 18 - 1;
        assertTrue(screen().mouseClicked(new MouseButtonEvent(trackX + 2, trackBottom, 0), false));
        screen().mouseReleased(new MouseButtonEvent(trackX + 2, trackBottom, 0));
        assertEquals(2, menu.scroll());
        screen().mouseScrolled(0, 0, 0, 1);
        assertEquals(1, menu.scroll());
        // Button ids past the range clamp to 2, and SCROLL_TO itself returns to 0, bringing the
        // stone back into slot 0.
        button(DoorMenu.SCROLL_TO + 50);
        assertEquals(2, menu.scroll());
        button(DoorMenu.SCROLL_TO);
        assertEquals(0, menu.scroll());
        assertTrue(menu.slots.get(0).hasItem());
    }

    @Test
    void theEditShapeButtonOpensTheShapeEditor() {
        placeDoor();
        openScreen(BOTTOM_LEFT);
        press(EDIT);
        assertInstanceOf(ShapeMenu.class, player.containerMenu);
        assertEquals(DoorShape.initial(), ((ShapeMenu) player.containerMenu).pending());
    }
}
