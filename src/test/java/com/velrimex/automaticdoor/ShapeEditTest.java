/*
 * Integration tests for the shape editor reached from the door screen. One case draws on the grid
 * with mouse strokes and applies. It then checks the removed and added blocks, the returned
 * material, and the shape shared by old and new parts. The other sets cells through menu button
 * ids and checks the disconnected, collision and empty errors before Back leaves the door as
 * placed.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrimex.automaticdoor.client.DoorScreen;
import com.velrimex.automaticdoor.client.ShapeScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ShapeEditTest extends HostTest {
    private static final int APPLY = 0;
    private static final int BACK = 1;
    /**
     * The column just east of the door, world x 2, which the editor shows as local x 6.
     */
    private static final BlockPos NEW_BOTTOM = new BlockPos(2, 64, 0);
    private static final BlockPos NEW_TOP = new BlockPos(2, 65, 0);

    private ShapeScreen editor() {
        return assertInstanceOf(ShapeScreen.class, Minecraft.getInstance().screen);
    }

    /** The mouse over grid cell (x, y) of the unmirrored editor. */
    private MouseButtonEvent at(int x, int y) {
        // The grid starts 18, 20 from the screen corner with 14-pixel cells and rows counted from
        // the bottom; +7 aims at a cell's centre. For example, (6, 0) is leftPos + 109, topPos +
        // 153.
        return new MouseButtonEvent(editor().leftPos() + 18 + x * 14 + 7, editor().topPos() + 20 + (9 - y) * 14 + 7, 0);
    }

    private void openEditor() {
        openScreen(BOTTOM_LEFT);
        press(0);
        editor();
    }

    @Test
    void strokesOnTheGridReshapeAnOpenDoorOnApply() {
        DoorPartBlockEntity door = placeDoor();
        // Gives the top-right cell a stone material, so removing that cell has something to
        // return.
        DoorPartBlock.setCellMaterial(level, door, TOP_RIGHT, new ItemStack(Blocks.STONE.asItem()));
        // A plain use without sneaking, so the reshape is applied to an opened door.
        use(BOTTOM_LEFT);
        openEditor();
        // A stroke from (6, 0) up to (6, 1) fills the two cells beside the four-cell door, giving
        // 6 pending cells.
        editor().mouseClicked(at(6, 0), false);
        editor().mouseDragged(at(6, 1), 0, 14);
        editor().mouseReleased(at(6, 1));
        assertEquals(6, editor().getMenu().pending().count());
        // A click on the filled (5, 1), which is TOP_RIGHT, clears it and leaves 5.
        editor().mouseClicked(at(5, 1), false);
        editor().mouseReleased(at(5, 1));
        assertEquals(5, editor().getMenu().pending().count());

        press(APPLY);
        // Applying removes TOP_RIGHT and puts its stone in the player's first slot, emptied when
        // the door was placed; the added cells show as frame blocks.
        assertEquals(Blocks.AIR, level.getBlockState(TOP_RIGHT).getBlock());
        assertEquals(Blocks.STONE.asItem(), player.getInventory().getItem(0).getItem());
        assertEquals(AutomaticDoorMod.DOOR_FRAME, level.getBlockState(NEW_TOP).getBlock());
        assertEquals(AutomaticDoorMod.DOOR_FRAME, level.getBlockState(NEW_BOTTOM).getBlock());
        // Bottom-right lost the cell above it and gained one at x 2; the test expects EDGE_TOP set
        // and EDGE_POS clear.
        assertEquals(true, level.getBlockState(BOTTOM_RIGHT).getValue(DoorFrameBlock.EDGE_TOP));
        assertEquals(false, level.getBlockState(BOTTOM_RIGHT).getValue(DoorFrameBlock.EDGE_POS));
        DoorShape reshaped = part(NEW_TOP).shape();
        assertEquals(5, reshaped.count());
        assertEquals(reshaped, part(BOTTOM_LEFT).shape());
        DoorScreen screen = assertInstanceOf(DoorScreen.class, Minecraft.getInstance().screen);
        assertEquals(reshaped, screen.getMenu().shape());
    }

    @Test
    void emptyDisconnectedAndBlockedShapesAreRefusedAndBackLeavesTheDoor() {
        placeDoor();
        openEditor();
        // Cell (8, 0) is two columns from the door's right edge, so the shape is disconnected.
        button(ShapeMenu.SET_ON + DoorShape.index(8, 0));
        press(APPLY);
        assertEquals(ShapeMenu.ERROR_DISCONNECTED, editor().getMenu().error());

        button(ShapeMenu.SET_OFF + DoorShape.index(8, 0));
        assertEquals(ShapeMenu.ERROR_NONE, editor().getMenu().error());
        level.setBlock(NEW_BOTTOM, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Stone at NEW_BOTTOM fills the world cell for local (6, 0), so applying reports a
        // collision and leaves the stone.
        button(ShapeMenu.SET_ON + DoorShape.index(6, 0));
        press(APPLY);
        assertEquals(ShapeMenu.ERROR_COLLISION, editor().getMenu().error());
        assertEquals(Blocks.STONE, level.getBlockState(NEW_BOTTOM).getBlock());

        // By the y * 10 + x numbering, these are (4, 0), (5, 0), (6, 0), (4, 1) and (5, 1), every
        // set cell, so the shape becomes empty.
        for (int cell : new int[] {4, 5, 6, 14, 15}) {
            button(ShapeMenu.SET_OFF + cell);
        }
        press(APPLY);
        assertEquals(ShapeMenu.ERROR_EMPTY, editor().getMenu().error());

        // Back discards the pending edits: the door screen and every part still hold the initial
        // shape, and no part appears at NEW_BOTTOM.
        press(BACK);
        DoorScreen screen = assertInstanceOf(DoorScreen.class, Minecraft.getInstance().screen);
        assertEquals(DoorShape.initial(), screen.getMenu().shape());
        for (BlockPos cell : CELLS) {
            assertEquals(DoorShape.initial(), part(cell).shape());
        }
        assertTrue(level.getBlockEntity(NEW_BOTTOM) == null);
    }
}
