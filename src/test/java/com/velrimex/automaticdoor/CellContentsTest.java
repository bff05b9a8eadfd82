/*
 * Drives a placed 2x2 door through its material menu, block breaking and saving, and checks that
 * the world block, each cell's stored material and the client's menu copy agree. The level, player
 * and door cells such as BOTTOM_LEFT come from HostTest, whose helpers place the door, open its
 * screen, click menu slots and use it. Putting a block item into a grid slot turns that cell into
 * the matching door variant, and taking it out turns the cell back into the plain shell. Open
 * cells keep their frame until the door closes.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrimex.automaticdoor.client.DoorScreen;
import com.velrimex.automaticdoor.compat.Ids;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CellContentsTest extends HostTest {
    /** Menu slots of a 2x2 door: the grid 0..3 (top row first), then the inventory; hotbar slot i is 31 + i. */
    private static final int GRID_BOTTOM_LEFT = 2;
    /**
     * Hotbar indexes 1 and 2, where the tests put their items; GRID_BOTTOM_LEFT is 2 because the
     * second row of a 2-wide grid starts at slot 2.
     */
    private static final int HOTBAR_1 = 32;
    private static final int HOTBAR_2 = 33;
    private static final Item STONE = Blocks.STONE.asItem();
    /**
     * Looked up by the id AutomaticDoorMod gives the stone variant; orElseThrow fails the class at
     * load if that variant was skipped.
     */
    private static final Block STONE_DOOR = BuiltInRegistries.BLOCK.getOptional(Ids.id("door_stone")).orElseThrow();

    /**
     * The client builds its menu from the opening data over a plain container, so an item showing
     * here means the server's cell change reached the client.
     */
    private AbstractContainerMenu clientMenu() {
        return ((DoorScreen) Minecraft.getInstance().screen).getMenu();
    }

    @Test
    void aBlockPutInACellsSlotDressesItAndTakingItOutUndressesIt() {
        placeDoor();
        player.getInventory().setItem(1, new ItemStack(STONE));
        openScreen(BOTTOM_LEFT);
        // Picking up the hotbar stone and dropping it on the grid slot dresses the bottom-left
        // cell on the server.
        click(HOTBAR_1, ClickType.PICKUP);
        click(GRID_BOTTOM_LEFT, ClickType.PICKUP);
        assertEquals(STONE_DOOR, block(BOTTOM_LEFT));
        assertEquals(STONE, part(BOTTOM_LEFT).material().getItem());
        assertEquals(STONE, clientMenu().slots.get(GRID_BOTTOM_LEFT).getItem().getItem());

        // Picking the grid slot up again takes the material out, so the stone ends on the cursor
        // and the block reverts to the shell.
        click(GRID_BOTTOM_LEFT, ClickType.PICKUP);
        assertEquals(AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(BOTTOM_LEFT));
        assertTrue(part(BOTTOM_LEFT).material().isEmpty());
        assertEquals(STONE, player.containerMenu.getCarried().getItem());

        click(HOTBAR_1, ClickType.PICKUP);
        // With the stone back in hotbar 1, a shift-click sends it to grid slot 0, the top-left
        // cell because the top row comes first; shift-clicking slot 0 returns it to the inventory.
        click(HOTBAR_1, ClickType.QUICK_MOVE);
        assertEquals(STONE_DOOR, block(TOP_LEFT));
        click(0, ClickType.QUICK_MOVE);
        assertEquals(AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(TOP_LEFT));
        assertEquals(STONE, player.getInventory().getItem(8).getItem());
    }

    @Test
    void anOpenCellKeepsItsFrameUntilClosingAndInvalidItemsAreRefused() {
        placeDoor();
        use(BOTTOM_LEFT);
        player.getInventory().setItem(1, new ItemStack(STONE));
        player.getInventory().setItem(2, new ItemStack(Items.STICK));
        openScreen(BOTTOM_LEFT);
        click(HOTBAR_1, ClickType.PICKUP);
        click(GRID_BOTTOM_LEFT, ClickType.PICKUP);
        assertEquals(AutomaticDoorMod.DOOR_FRAME, block(BOTTOM_LEFT));
        // A stick has no door variant, so blockFor gives the plain shell and isValidMaterial
        // refuses it: neither a shift-click nor a drop on slot 3, the bottom-right cell, takes it,
        // and it stays on the cursor until put back.
        click(HOTBAR_2, ClickType.QUICK_MOVE);
        click(HOTBAR_2, ClickType.PICKUP);
        click(GRID_BOTTOM_LEFT + 1, ClickType.PICKUP);
        assertTrue(part(BOTTOM_RIGHT).material().isEmpty());
        assertEquals(Items.STICK, player.containerMenu.getCarried().getItem());
        click(HOTBAR_2, ClickType.PICKUP);
        player.closeContainer();

        use(BOTTOM_LEFT);
        assertEquals(STONE_DOOR, block(BOTTOM_LEFT));
        assertEquals(AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(BOTTOM_RIGHT));
        assertFalse(DoorContainer.isValidMaterial(new ItemStack(Items.STICK)));
        // Of the material variants only glass is registered with partial set; it is expected to
        // occlude nothing while the stone variant does.
        Block glassDoor = AutomaticDoorMod.blockFor(new ItemStack(Blocks.GLASS.asItem()));
        assertTrue(glassDoor.defaultBlockState().getOcclusionShape().isEmpty());
        assertFalse(STONE_DOOR.defaultBlockState().getOcclusionShape().isEmpty());
    }

    @Test
    void breakingAnyCellRemovesTheDoorAndDropsItsMaterialsAndTheItem() {
        DoorPartBlockEntity door = placeDoor();
        DoorPartBlock.setCellMaterial(level, door, TOP_RIGHT, new ItemStack(STONE));
        player.gameMode.destroyBlock(BOTTOM_LEFT);
        for (BlockPos cell : CELLS) {
            assertEquals(Blocks.AIR, block(cell));
        }
        List<Item> drops = dropsAt(BOTTOM_LEFT).stream().map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        assertEquals(List.of(STONE, AutomaticDoorMod.DOOR_ITEM), drops);

        placeDoor();
        player.getAbilities().instabuild = true;
        player.gameMode.destroyBlock(TOP_RIGHT);
        assertEquals(Blocks.AIR, block(BOTTOM_LEFT));
        assertEquals(List.<Entity>of(), dropsAt(TOP_RIGHT));
    }

    @Test
    void aCellSavesAndLoadsItsWholeDoor() {
        DoorPartBlockEntity door = placeDoor();
        DoorPartBlock.setAnimation(level, door, DoorAnimation.RIGHT_TO_LEFT);
        DoorPartBlock.setSpeed(level, door, DoorSpeed.HALF);
        DoorPartBlock.setCellMaterial(level, door, BOTTOM_LEFT, new ItemStack(STONE));
        // Fetched only after dressing, since dressing the cell replaces its block entity.
        DoorPartBlockEntity saved = part(BOTTOM_LEFT);
        saved.setTarget(true);

        DoorPartBlockEntity loaded = new DoorPartBlockEntity(BOTTOM_LEFT, level.getBlockState(BOTTOM_LEFT));
        loaded.loadWithComponents(saved.saveWithoutMetadata());
        assertEquals(new BlockPos(-4, 64, 0), loaded.origin());
        assertEquals(Direction.EAST, loaded.right());
        assertEquals(DoorShape.initial(), loaded.shape());
        assertEquals(DoorAnimation.RIGHT_TO_LEFT, loaded.animation());
        assertEquals(DoorSpeed.HALF, loaded.speed());
        assertEquals(true, loaded.target());
        assertEquals(STONE, loaded.material().getItem());
    }

    @Test
    void aSaveMissingKeysLoadsDefaultsAndAnOldRectangle() {
        Map<String, Object> old = new HashMap<>(Map.of("width", 3, "height", 2, "material", Map.of("id", "minecraft:no_such_block")));
        DoorPartBlockEntity loaded = new DoorPartBlockEntity(BOTTOM_LEFT, AutomaticDoorMod.DEFAULT_DOOR_BLOCK.defaultBlockState());
        loaded.loadWithComponents(old);
        assertEquals(DoorShape.rect(3, 2), loaded.shape());
        assertEquals(BOTTOM_LEFT, loaded.origin());
        assertEquals(Direction.EAST, loaded.right());
        assertEquals(DoorAnimation.NONE, loaded.animation());
        assertEquals(DoorSpeed.NORMAL, loaded.speed());
        assertNull(loaded.target());
        assertTrue(loaded.material().isEmpty());
    }
}
