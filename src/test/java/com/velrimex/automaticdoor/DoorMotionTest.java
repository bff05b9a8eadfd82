/*
 * Tests how a placed door opens and closes: hand use, the doorway check that keeps it open while
 * someone stands in it, the per-style switching order and its timing, and opening by redstone and
 * pressure plates. No materials are set here, so an open cell is expected to be a DOOR_FRAME
 * without collision and a closed one the plain shell.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.Test;

class DoorMotionTest extends HostTest {

    private boolean open(BlockPos cell) {
        return level.getBlockState(cell).getValue(DoorPartBlock.OPEN);
    }

    private void assertDoor(boolean open) {
        for (BlockPos cell : CELLS) {
            assertEquals(open, open(cell), cell.toString());
            assertEquals(open ? AutomaticDoorMod.DOOR_FRAME : AutomaticDoorMod.DEFAULT_DOOR_BLOCK, block(cell));
        }
    }

    @Test
    void aHandOpensTheDoorIntoFramesAndClosesItUnlessTheDoorwayIsTaken() {
        placeDoor();
        use(BOTTOM_LEFT);
        assertDoor(true);
        assertEquals(SoundEvents.PISTON_EXTEND, level.sounds.get(level.sounds.size() - 1).sound());
        BlockState frame = level.getBlockState(BOTTOM_LEFT);
        assertTrue(frame.getCollisionShape(level, BOTTOM_LEFT, CollisionContext.empty()).isEmpty());
        assertEquals(Direction.Axis.X, frame.getValue(DoorFrameBlock.AXIS));
        assertEquals(List.of(true, false, false, true), List.of(frame.getValue(DoorFrameBlock.EDGE_NEG),
                frame.getValue(DoorFrameBlock.EDGE_POS), frame.getValue(DoorFrameBlock.EDGE_TOP), frame.getValue(DoorFrameBlock.EDGE_BOTTOM)));
        BlockState topRight = level.getBlockState(TOP_RIGHT);
        assertEquals(List.of(false, true, true, false), List.of(topRight.getValue(DoorFrameBlock.EDGE_NEG),
                topRight.getValue(DoorFrameBlock.EDGE_POS), topRight.getValue(DoorFrameBlock.EDGE_TOP), topRight.getValue(DoorFrameBlock.EDGE_BOTTOM)));

        // Another player in a cell holds the doorway: use leaves the door open and the user gets
        // the doorway overlay message. Once they stand clear the same use closes it with a piston
        // contract, and collision returns.
        ServerPlayer other = standIn(TOP_RIGHT);
        use(BOTTOM_LEFT);
        assertDoor(true);
        assertEquals(List.of(Component.translatable("message.automaticdoor.doorway")), player.overlayMessages);

        other.setPos(5.5, 64, 5.5);
        use(BOTTOM_LEFT);
        assertDoor(false);
        assertEquals(SoundEvents.PISTON_CONTRACT, level.sounds.get(level.sounds.size() - 1).sound());
        assertEquals(false, level.getBlockState(BOTTOM_LEFT).getCollisionShape(level, BOTTOM_LEFT, CollisionContext.empty()).isEmpty());
    }

    @Test
    void onlyOthersThanDroppedItemsAndSpectatorsHoldTheDoorway() {
        placeDoor();
        use(BOTTOM_LEFT);
        level.addFreshEntity(new ItemEntity(level, 0.5, 64.1, 0.5, new ItemStack(Blocks.STONE.asItem())));
        standIn(TOP_LEFT).setSpectator(true);
        use(BOTTOM_LEFT);
        assertDoor(false);
        assertTrue(player.overlayMessages.isEmpty());
    }

    @Test
    void cellsSwitchInTheStyleOrderOneStepApart() {
        DoorPartBlockEntity door = placeDoor();
        DoorPartBlock.setAnimation(level, door, DoorAnimation.LEFT_TO_RIGHT);
        use(BOTTOM_LEFT);
        assertTrue(open(BOTTOM_LEFT) && open(TOP_LEFT));
        ticks(1);
        assertTrue(!open(BOTTOM_RIGHT) && !open(TOP_RIGHT));
        ticks(1);
        assertDoor(true);

        use(BOTTOM_LEFT);
        assertTrue(!open(BOTTOM_RIGHT) && open(BOTTOM_LEFT));
        ticks(2);
        assertDoor(false);

        DoorPartBlock.setAnimation(level, part(BOTTOM_LEFT), DoorAnimation.RIGHT_TO_LEFT);
        use(BOTTOM_LEFT);
        assertTrue(open(TOP_RIGHT) && !open(TOP_LEFT));
        ticks(2);
        assertDoor(true);
    }

    @Test
    void aClosingCellWaitsForWhoeverStandsInIt() {
        DoorPartBlockEntity door = placeDoor();
        DoorPartBlock.setAnimation(level, door, DoorAnimation.LEFT_TO_RIGHT);
        use(BOTTOM_LEFT);
        ticks(2);
        use(BOTTOM_LEFT);
        ServerPlayer other = standIn(BOTTOM_LEFT);
        ticks(10);
        assertTrue(open(BOTTOM_LEFT) && open(TOP_LEFT) && !open(BOTTOM_RIGHT));
        other.setPos(5.5, 64, 5.5);
        ticks(5);
        assertDoor(false);
    }

    @Test
    void aRedstoneSignalOpensTheDoorAndItClosesOnceTheDoorwayClears() {
        placeDoor();
        BlockPos beside = new BlockPos(2, 65, 0);
        level.setBlock(beside, Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        ticks(2);
        assertDoor(true);
        assertEquals(true, level.getBlockState(TOP_LEFT).getValue(DoorPartBlock.POWERED));

        ServerPlayer other = standIn(BOTTOM_RIGHT);
        level.removeBlock(beside, false);
        ticks(20);
        assertDoor(true);
        other.setPos(5.5, 64, 5.5);
        ticks(10);
        assertDoor(false);
        assertEquals(false, level.getBlockState(TOP_LEFT).getValue(DoorPartBlock.POWERED));
    }

    @Test
    void aPressedPlateTouchingAnyCellOpensTheDoor() {
        placeDoor();
        BlockPos plate = new BlockPos(1, 64, 1);
        BlockState onOff = Blocks.STONE_PRESSURE_PLATE.defaultBlockState();
        level.setBlock(plate, onOff, Block.UPDATE_ALL);
        ticks(4);
        assertDoor(false);
        level.setBlock(plate, onOff.setValue(BlockStateProperties.POWERED, true), Block.UPDATE_ALL);
        ticks(2);
        assertDoor(true);
        level.setBlock(plate, onOff, Block.UPDATE_ALL);
        ticks(2);
        assertDoor(false);

        BlockState weighted = Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE.defaultBlockState();
        level.setBlock(plate, weighted.setValue(BlockStateProperties.POWER, 3), Block.UPDATE_ALL);
        ticks(2);
        assertDoor(true);
        level.setBlock(plate, weighted, Block.UPDATE_ALL);
        ticks(2);
        assertDoor(false);
    }
}
