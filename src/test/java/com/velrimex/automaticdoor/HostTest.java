/*
 * Base class for the integration tests. A static guard runs the mod's entrypoints once. Before
 * each test, a fresh ServerLevel gets a 13 by 13 stone floor at y 63 and a player in front of the
 * door's row. Subclasses drive that world through the helpers: placing the door, using blocks,
 * ticking, opening and clicking the client screen, sending menu button and slot clicks, and
 * finding dropped items.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.loader.impl.ModEntrypoints;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** A world as the host makes it: the mod loaded through its entrypoints, a stone floor at y 63 and a player facing north. */
abstract class HostTest {
    /** The door placed on top of FLOOR fills x 0..1, y 64..65 at z 0 (local x 4..5), right EAST. */
    static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    static final BlockPos BOTTOM_LEFT = new BlockPos(0, 64, 0);
    static final BlockPos BOTTOM_RIGHT = new BlockPos(1, 64, 0);
    static final BlockPos TOP_LEFT = new BlockPos(0, 65, 0);
    static final BlockPos TOP_RIGHT = new BlockPos(1, 65, 0);
    /**
     * Top row first, left to right; LoadAndPlaceTest expects every part's cells() in exactly this
     * order.
     */
    static final List<BlockPos> CELLS = List.of(TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT);
    private static boolean loaded;

    ServerLevel level;
    ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        if (!loaded) {
            ModEntrypoints.run();
            loaded = true;
        }
    }

    @BeforeEach
    void makeWorld() {
        // A new level per test keeps one test's blocks and entities out of the next; the floor
        // spans x and z from -6 to 6.
        level = new ServerLevel();
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        player = new ServerPlayer(level);
        // Centred on column 0 at z 3.5, three blocks in front of the door's z 0 row.
        player.setPos(0.5, 64, 3.5);
        level.addFreshEntity(player);
    }

    InteractionResult use(BlockPos pos) {
        // Hits the UP face, so use(FLOOR) places onto the block above the floor, y 64.
        return player.gameMode.useItemOn(new BlockHitResult(pos, Direction.UP));
    }

    DoorPartBlockEntity placeDoor() {
        player.getInventory().setItem(0, new ItemStack(AutomaticDoorMod.DOOR_ITEM));
        assertEquals(InteractionResult.SUCCESS, use(FLOOR));
        return part(BOTTOM_LEFT);
    }

    DoorPartBlockEntity part(BlockPos pos) {
        // Gives null where there is no block entity, and fails with a cast error for any other
        // kind.
        return (DoorPartBlockEntity) level.getBlockEntity(pos);
    }

    Block block(BlockPos pos) {
        return level.getBlockState(pos).getBlock();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /** Another player standing in the cell. */
    ServerPlayer standIn(BlockPos cell) {
        ServerPlayer other = new ServerPlayer(level);
        other.setPos(cell.getX() + 0.5, cell.getY(), cell.getZ() + 0.5);
        level.addFreshEntity(other);
        return other;
    }

    /** Sneak-uses the cell with an empty hand, which opens the door screen. */
    void openScreen(BlockPos cell) {
        player.setShiftKeyDown(true);
        use(cell);
        // Sneaking is reset so that this player's later uses are plain uses.
        player.setShiftKeyDown(false);
    }

    /** Clicks the open screen's button, 0 being the first added. */
    void press(int index) {
        var screen = Minecraft.getInstance().screen;
        var button = screen.children().get(index);
        // Clicks one pixel inside the button's top-left corner with the left button; index follows
        // the screen's children() order.
        screen.mouseClicked(new MouseButtonEvent(button.getX() + 1, button.getY() + 1, InputConstants.MOUSE_BUTTON_LEFT), false);
    }

    void button(int id) {
        // Sends a menu button id to the player's open menu, such as ShapeMenu.SET_ON plus a cell
        // index.
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(player.containerMenu.containerId, id);
    }

    void click(int slot, ClickType type) {
        Minecraft.getInstance().gameMode.handleContainerClick(player.containerMenu.containerId, slot, 0, type);
    }

    List<Entity> dropsAt(BlockPos pos) {
        // Counts only item entities whose box meets the block's one-block box.
        return level.getEntities(null, new AABB(pos), e -> e instanceof ItemEntity);
    }
}
