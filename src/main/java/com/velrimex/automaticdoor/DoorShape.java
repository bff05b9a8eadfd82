package com.velrimex.automaticdoor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The shape a single door part covers, as an immutable value.
 *
 * The occupancy of the whole N x N grid (with bottom-left at 0,0) is stored:
 * bit {@code y * N + x} is set if that cell is part of the door.
 *
 * The occupancy is split across two 64-bit longs (100 bits). It is immutable;
 * {@link #with} returns an updated copy.
 *
 * Slot cells are returned in a {@link #slotCells() canonical order} (top row
 * first, left to right within a row).
 */
public final class DoorShape {

    /** Edge length of the grid a door part can cover. */
    public static final int N = 10;

    /** Total cell count of the grid. */
    private static final int BITS = N * N;

    /** Left column of the initial 2x2 block. */
    public static final int CENTER = 4;

    /** One cell in grid coordinates (0..N-1, bottom-left at 0,0). */
    public record Cell(int x, int y) {}

    private final long lo;
    private final long hi;

    public DoorShape(long lo, long hi) {
        this.lo = lo;
        // Masks hi to its low 36 bits (100 - 64), so bits above cell 99 are dropped and equals,
        // hashCode and count never see them.
        this.hi = hi & ((1L << (BITS - Long.SIZE)) - 1);
    }

    /** The initial shape of a freshly placed door part: a 2x2 block bottom-center on the grid. */
    public static DoorShape initial() {
        DoorShape shape = new DoorShape(0L, 0L);
        for (int y = 0; y < 2; y++) {
            // Columns 4 and 5 (CENTER and CENTER + 1) on rows 0 and 1 fill cells 4, 5, 14 and 15.
            for (int x = 4; x < 6; x++) {
                shape = shape.with(x, y, true);
            }
        }
        return shape;
    }

    /**
     * Builds a {@code w} x {@code h} rectangle at the bottom-left corner.
     */
    public static DoorShape rect(int w, int h) {
        DoorShape shape = new DoorShape(0L, 0L);
        // A width or height beyond N is silently clipped because with() ignores out-of-range
        // cells. Zero or negative sizes give an empty shape.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                shape = shape.with(x, y, true);
            }
        }
        return shape;
    }

    /** Grid position of a cell: bottom-left is (0,0), each step to the right x+1. */
    public static int index(int x, int y) {
        // There is no range check, so (10, 0) gives 10, the same as (0, 1). Callers must bound x
        // and y first, for example (3, 2) gives 23.
        return y * N + x;
    }

    /** Reads occupancy bit {@code i} from the two longs (out-of-range bits count as false). */
    public boolean bit(int i) {
        if (i < 0 || i >= BITS) {
            return false;
        }
        // For example, i = 70 reads bit 6 of hi.
        return i < Long.SIZE ? (lo >>> i & 1L) != 0 : (hi >>> (i - Long.SIZE) & 1L) != 0;
    }

    public boolean contains(int x, int y) {
        // The bounds test comes first because index() would otherwise wrap out-of-row coordinates
        // onto another cell.
        return x >= 0 && y >= 0 && x < N && y < N && bit(index(x, y));
    }

    /** Returns a copy with the cell at ({@code x}, {@code y}) set or cleared. Out-of-range input changes nothing. */
    public DoorShape with(int x, int y, boolean on) {
        if (x < 0 || y < 0 || x >= N || y >= N) {
            return this;
        }
        int i = index(x, y);
        long newLo = lo;
        long newHi = hi;
        if (i < Long.SIZE) {
            newLo = on ? newLo | (1L << i) : newLo & ~(1L << i);
        } else {
            newHi = on ? newHi | (1L << (i - Long.SIZE)) : newHi & ~(1L << (i - Long.SIZE));
        }
        return new DoorShape(newLo, newHi);
    }

    public int count() {
        // This stays at most 100 only because the constructor masks hi.
        return Long.bitCount(lo) + Long.bitCount(hi);
    }

    /**
     * All filled cells in canonical order (top row first, left to right).
     */
    public List<Cell> slotCells() {
        List<Cell> cells = new ArrayList<>();
        // Rows run from y = N-1 down, so element 0 is the topmost row's leftmost cell.
        for (int y = N - 1; y >= 0; y--) {
            for (int x = 0; x < N; x++) {
                if (contains(x, y)) {
                    cells.add(new Cell(x, y));
                }
            }
        }
        return cells;
    }

    public int minX() {
        return bounds()[0];
    }

    public int minY() {
        return bounds()[1];
    }

    public int maxX() {
        return bounds()[2];
    }

    public int maxY() {
        return bounds()[3];
    }

    private int[] bounds() {
        int minX = N, minY = N;
        int maxX = -1, maxY = -1;
        for (Cell cell : slotCells()) {
            minX = Math.min(minX, cell.x);
            minY = Math.min(minY, cell.y);
            maxX = Math.max(maxX, cell.x);
            maxY = Math.max(maxY, cell.y);
        }
        // An empty shape reports 0 for every bound, the same as a single cell at (0,0). Check
        // count() to tell them apart.
        if (count() == 0) {
            return new int[] {0, 0, 0, 0};
        }
        return new int[] {minX, minY, maxX, maxY};
    }

    /** True if all filled cells form ONE connected piece (8-neighborhood flood fill). False when empty. */
    public boolean isConnected() {
        List<Cell> cells = slotCells();
        if (cells.isEmpty()) {
            return false;
        }
        boolean[] seen = new boolean[BITS];
        Deque<Cell> queue = new ArrayDeque<>();
        queue.add(cells.get(0));
        seen[index(cells.get(0).x, cells.get(0).y)] = true;
        int visited = 0;
        // Diagonals count as neighbors, so cells touching only at a corner form one piece.
        int[][] neighbors = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
        while (!queue.isEmpty()) {
            Cell cell = queue.poll();
            visited++;
            for (int[] n : neighbors) {
                int nx = cell.x + n[0];
                int ny = cell.y + n[1];
                if (contains(nx, ny) && !seen[index(nx, ny)]) {
                    seen[index(nx, ny)] = true;
                    queue.add(new Cell(nx, ny));
                }
            }
        }
        // All cells must be reached from the first one. Any unreached cell means a second piece.
        return visited == cells.size();
    }

    // ---- 15-bit chunks for network sync (global bit i is at bit i % 15 of chunk i / 15) ----

    /** Bits per network chunk; 100 bits split into 7 chunks ([0] lowest, 6 highest). */
    public static final int CHUNK_BITS = 15;
    /**
     * (100 + 14) / 15 = 7 chunks. The last one holds only bits 90..99, so its top 5 bits are
     * always 0.
     */
    public static final int CHUNKS = (BITS + CHUNK_BITS - 1) / CHUNK_BITS;

    public int chunk(int index) {
        int value = 0;
        for (int bit = 0; bit < CHUNK_BITS; bit++) {
            // Bits past 99 read as false through bit(), so the last chunk never carries stray
            // bits.
            if (bit(index * CHUNK_BITS + bit)) {
                value |= 1 << bit;
            }
        }
        return value;
    }

    public static DoorShape fromChunks(int[] chunks) {
        DoorShape shape = new DoorShape(0L, 0L);
        for (int c = 0; c < chunks.length; c++) {
            for (int bit = 0; bit < CHUNK_BITS; bit++) {
                int idx = c * CHUNK_BITS + bit;
                // Bits at or past 100, bits 15 and up of any chunk, and chunks beyond the seventh
                // are all ignored. Fewer than 7 chunks leave the rest of the cells empty.
                if (idx < BITS && (chunks[c] & (1 << bit)) != 0) {
                    shape = shape.with(idx % N, idx / N, true);
                }
            }
        }
        return shape;
    }

    /** Raw 64-bit halves of the occupancy. */
    public long lo() {
        return lo;
    }

    public long hi() {
        return hi;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing the raw longs is exact only because hi is masked on construction.
        return o instanceof DoorShape other && other.lo == lo && other.hi == hi;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(lo) * 31 + Long.hashCode(hi);
    }
}
