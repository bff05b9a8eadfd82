/*
 * Integration tests for loading and first placement. The first case checks the mod's registry
 * entries under its ids, the redstone tab listing, the menu-to-screen bindings and the
 * translations. The others check the four cells a placed door fills, and that placing is refused
 * when a cell is blocked, occupied or too high, while creative keeps the item.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrimex.automaticdoor.client.DoorScreen;
import com.velrimex.automaticdoor.client.ShapeScreen;
import com.velrimex.automaticdoor.compat.Ids;
import com.velrimex.automaticdoor.compat.MenuCompat;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class LoadAndPlaceTest extends HostTest {

    @Test
    void loadingRegistersEverythingAndBindsTheScreens() {
        // Every listed block, the frame included, must be accepted by the door part block entity
        // type.
        for (String path : List.of("door", "door_oak_planks", "door_stone", "door_iron_block", "door_glass", "door_frame")) {
            Block block = BuiltInRegistries.BLOCK.getOptional(Ids.id(path)).orElseThrow();
            assertTrue(AutomaticDoorMod.DOOR_PART_BE.isValid(block.defaultBlockState()), path);
        }
        assertEquals(AutomaticDoorMod.DOOR_ITEM, BuiltInRegistries.ITEM.getOptional(Ids.id("door")).orElseThrow());
        assertEquals(AutomaticDoorMod.DOOR_PART_BE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(Ids.id("door_part")).orElseThrow());
        assertEquals(MenuCompat.DOOR_MENU, BuiltInRegistries.MENU.getOptional(Ids.id("door_menu")).orElseThrow());
        assertEquals(MenuCompat.SHAPE_MENU, BuiltInRegistries.MENU.getOptional(Ids.id("shape_menu")).orElseThrow());
        // listItems collects what the tab's registered listeners add, so this passes only if the
        // mod registered one.
        assertTrue(CreativeModeTabEvents.listItems(CreativeModeTabs.REDSTONE_BLOCKS).contains(AutomaticDoorMod.DOOR_ITEM));

        DoorMenuData data = new DoorMenuData(DoorShape.initial(), false);
        var inventory = player.getInventory();
        // MenuScreens.create must choose the screen class from the menu type alone; here the menus
        // are built directly, not opened from a block.
        assertInstanceOf(DoorScreen.class, MenuScreens.create(MenuCompat.DOOR_MENU,
                new DoorMenu(MenuCompat.DOOR_MENU, 1, inventory, data.shape(), false, new SimpleContainer(4)), inventory, Component.literal("")));
        assertInstanceOf(ShapeScreen.class, MenuScreens.create(MenuCompat.SHAPE_MENU,
                new ShapeMenu(MenuCompat.SHAPE_MENU, 1, inventory, data.shape(), false, null, null), inventory, Component.literal("")));

        for (String key : List.of("message.automaticdoor.doorway", "gui.automaticdoor.title.door", "gui.automaticdoor.title.shape",
                "gui.automaticdoor.edit_shape", "gui.automaticdoor.speed", "gui.automaticdoor.open", "gui.automaticdoor.cells",
                "gui.automaticdoor.apply", "gui.automaticdoor.back", "gui.automaticdoor.error.collision",
                "gui.automaticdoor.error.disconnected", "gui.automaticdoor.error.empty")) {
            // A key with no translation comes back as itself, so a different string shows that a
            // translation exists.
            assertNotEquals(key, Component.translatable(key).getString());
        }
        for (DoorAnimation style : DoorAnimation.values()) {
            // Each animation style's label must resolve to text rather than a raw gui. key.
            assertTrue(!style.label().getString().startsWith("gui."), style.name());
        }
    }

    @Test
    void theDoorItemPlacesATwoByTwoDoorToThePlacersRight() {
        placeDoor();
        for (BlockPos cell : CELLS) {
            assertEquals(AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(cell));
            assertEquals(false, level.getBlockState(cell).getValue(DoorPartBlock.OPEN));
            DoorPartBlockEntity part = part(cell);
            assertEquals(DoorShape.initial(), part.shape());
            assertEquals(Direction.EAST, part.right());
            // All four parts share one shape, one right direction and the same cell list, in CELLS
            // order.
            assertEquals(CELLS, part.cells());
        }
        // The bottom-left block is local cell (CENTER, 0), so the door's left column sits at
        // DoorShape.CENTER.
        assertEquals(new DoorShape.Cell(DoorShape.CENTER, 0), part(BOTTOM_LEFT).localCell());
        // Outside creative, the placed item is used up.
        assertTrue(player.getInventory().getItem(0).isEmpty());
        assertEquals(SoundEvents.STONE_PLACE, level.sounds.get(0).sound());
        // The player stands south of the door, at z 3.5, and the door reports that it is seen from
        // the front.
        assertEquals(false, DoorPartBlock.viewedFromBack(part(BOTTOM_LEFT), player));
    }

    @Test
    void placingIsRefusedWhereACellIsTakenAndKeepsTheItemInCreative() {
        player.getInventory().setItem(0, new ItemStack(AutomaticDoorMod.DOOR_ITEM));
        // A single stone block in any one of the four cells refuses the whole placement.
        level.setBlock(TOP_RIGHT, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.FAIL, use(FLOOR));
        level.removeBlock(TOP_RIGHT, false);

        // An entity standing in a cell also refuses it; the entity is then moved to x 1.5, z 5.5,
        // clear of the door.
        ServerPlayer other = standIn(BOTTOM_RIGHT);
        assertEquals(InteractionResult.FAIL, use(FLOOR));
        other.setPos(1.5, 64, 5.5);

        // Placing on top of y 318 would put the bottom row at 319 and the top row at 320; this is
        // expected to fail too.
        assertEquals(InteractionResult.FAIL, use(new BlockPos(0, 318, 0)));
        // None of the three refusals leaves a block behind or uses up the item.
        for (BlockPos cell : CELLS) {
            assertEquals(Blocks.AIR, block(cell));
        }
        assertEquals(1, player.getInventory().getItem(0).getCount());

        // With instabuild set, as in creative, the same placement succeeds and the stack stays at
        // 1.
        player.getAbilities().instabuild = true;
        assertEquals(InteractionResult.SUCCESS, use(FLOOR));
        assertEquals(AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(TOP_RIGHT));
        assertEquals(1, player.getInventory().getItem(0).getCount());
    }
}
