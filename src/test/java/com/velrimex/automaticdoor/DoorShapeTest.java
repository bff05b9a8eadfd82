/*
 * Unit tests for DoorShape's 10 by 10 grid packed into two longs, and for the DoorSpeed and
 * DoorAnimation enums. They cover bit indexing and clipping, bounds, diagonal connectivity, the
 * chunk round trip, slot order and per-style animation order.
 */
package com.velrimex.automaticdoor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class DoorShapeTest {

    private static final DoorShape EMPTY = new DoorShape(0L, 0L);

    @Test
    void bitsAreBoundedToTheHundredCells() {
        // Cell (x, y) is bit y * 10 + x. So (3, 2) is bit 23, (3, 6) is 63, the top bit of the
        // first long, and (4, 6) is 64, the first bit of the second.
        DoorShape s = EMPTY.with(3, 2, true).with(3, 6, true).with(4, 6, true).with(9, 9, true);
        assertTrue(s.bit(23) && s.contains(3, 2) && s.bit(63) && s.bit(64) && s.bit(99));
        assertFalse(s.with(3, 2, false).contains(3, 2));
        assertFalse(s.bit(-1) || s.bit(100) || s.bit(128));
        // Coordinates outside 0..9 are ignored rather than folded into the index; (10, 0) would
        // otherwise land on bit 10, which is cell (0, 1).
        assertEquals(s, s.with(10, 0, true).with(-1, 5, true).with(0, 10, true));
        assertFalse(EMPTY.with(0, 1, true).contains(10, 0));
        // The second long keeps only its low 36 bits (64 + 36 = 100 cells), so an all-ones high
        // word counts 36.
        DoorShape high = new DoorShape(0L, -1L);
        assertEquals(36, high.count());
        assertEquals(new DoorShape(0L, (1L << 36) - 1), high);
    }

    @Test
    void rectClipsToTheGrid() {
        // A width of 12 is clipped to 10, so three rows give 30 cells.
        assertEquals(30, DoorShape.rect(12, 3).count());
        assertEquals(9, DoorShape.rect(3, 12).maxY());
        assertEquals(0, DoorShape.rect(0, 5).count());
        assertEquals(0, DoorShape.rect(-2, -2).count());
    }

    @Test
    void boundsOfEmptyAndFilledShapes() {
        DoorShape s = EMPTY.with(2, 7, true).with(5, 3, true);
        assertArrayEquals(new int[] {2, 3, 5, 7}, new int[] {s.minX(), s.minY(), s.maxX(), s.maxY()});
        // An empty shape reports 0 for all four bounds.
        assertArrayEquals(new int[] {0, 0, 0, 0},
                new int[] {EMPTY.minX(), EMPTY.minY(), EMPTY.maxX(), EMPTY.maxY()});
    }

    @Test
    void connectivityCountsDiagonals() {
        // (1, 1) touches each end only at a corner, so diagonal neighbours must count for these
        // three cells to be connected.
        assertTrue(EMPTY.with(0, 0, true).with(1, 1, true).with(2, 0, true).isConnected());
        assertFalse(EMPTY.with(0, 0, true).with(2, 0, true).isConnected());
        assertFalse(EMPTY.isConnected());
    }

    @Test
    void chunksRoundTrip() {
        // The low word is negative, so the top bit of the first long must also survive chunking.
        DoorShape s = new DoorShape(0x8123456789ABCDEFL, 0xFEDCBA987L);
        int[] chunks = new int[DoorShape.CHUNKS];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = s.chunk(i);
            assertTrue(chunks[i] >= 0 && chunks[i] < 1 << DoorShape.CHUNK_BITS);
        }
        assertTrue(chunks[DoorShape.CHUNKS - 1] < 1 << 10);
        assertEquals(s, DoorShape.fromChunks(chunks));
        // The bit at 1 << 15 in the first chunk, and bits 10 through 14 in the last, lie outside
        // what the chunks carry, so fromChunks is expected to drop them.
        assertEquals(EMPTY, DoorShape.fromChunks(new int[] {1 << 15, 0, 0, 0, 0, 0, 0x7C00}));
    }

    @Test
    void slotCellsRunTopRowFirstLeftToRight() {
        DoorShape s = EMPTY.with(2, 0, true).with(0, 0, true).with(3, 5, true).with(1, 5, true);
        // Higher rows come first, so the y 5 cells come before the y 0 cells, and each row is
        // sorted by x.
        assertEquals(List.of(new DoorShape.Cell(1, 5), new DoorShape.Cell(3, 5),
                new DoorShape.Cell(0, 0), new DoorShape.Cell(2, 0)), s.slotCells());
    }

    @Test
    void speedAndAnimationCycleAndClamp() {
        assertEquals(List.of(DoorSpeed.HALF, DoorSpeed.NORMAL, DoorSpeed.DOUBLE, DoorSpeed.QUARTER),
                List.of(DoorSpeed.QUARTER.next(), DoorSpeed.HALF.next(),
                        DoorSpeed.NORMAL.next(), DoorSpeed.DOUBLE.next()));
        assertEquals(List.of(DoorAnimation.LEFT_TO_RIGHT, DoorAnimation.RIGHT_TO_LEFT, DoorAnimation.NONE),
                List.of(DoorAnimation.NONE.next(), DoorAnimation.LEFT_TO_RIGHT.next(),
                        DoorAnimation.RIGHT_TO_LEFT.next()));
        // byOrdinal clamps: -3 gives the first constant and 9 the last.
        assertEquals(DoorSpeed.QUARTER, DoorSpeed.byOrdinal(-3));
        assertEquals(DoorSpeed.NORMAL, DoorSpeed.byOrdinal(2));
        assertEquals(DoorSpeed.DOUBLE, DoorSpeed.byOrdinal(9));
        assertEquals(DoorAnimation.NONE, DoorAnimation.byOrdinal(-1));
        assertEquals(DoorAnimation.LEFT_TO_RIGHT, DoorAnimation.byOrdinal(1));
        assertEquals(DoorAnimation.RIGHT_TO_LEFT, DoorAnimation.byOrdinal(7));
    }

    @Test
    void animationOrderPerStyle() {
        // The shape covers x 2..6 of row 0. Left to right gives cell 4 the order 4, its own
        // column; right to left gives 6 - 4 = 2, its distance from the rightmost cell.
        DoorShape s = DoorShape.rect(7, 1).with(0, 0, false).with(1, 0, false);
        DoorShape.Cell cell = new DoorShape.Cell(4, 0);
        assertEquals(0, DoorAnimation.NONE.order(s, cell));
        assertEquals(4, DoorAnimation.LEFT_TO_RIGHT.order(s, cell));
        assertEquals(2, DoorAnimation.RIGHT_TO_LEFT.order(s, cell));
        assertEquals(0, DoorAnimation.RIGHT_TO_LEFT.order(s, new DoorShape.Cell(6, 0)));
    }
}
