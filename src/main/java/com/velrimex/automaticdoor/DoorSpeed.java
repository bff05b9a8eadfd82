package com.velrimex.automaticdoor;

/**
 * Per-door animation speed. Each level halves the ticks per step relative to
 * the previous, slower level (quarter -> half -> normal -> double).
 */
public enum DoorSpeed {

    /**
     * next() and byOrdinal() depend on this slowest-to-fastest order. Reordering changes both the
     * cycle and ordinal lookups.
     */
    QUARTER(8, "0.25x"),
    HALF(4, "0.5x"),
    NORMAL(2, "1x"),
    DOUBLE(1, "2x");

    private final int stepTicks;
    private final String label;

    DoorSpeed(int stepTicks, String label) {
        this.stepTicks = stepTicks;
        this.label = label;
    }

    /** Ticks per animation step. */
    public int stepTicks() {
        return stepTicks;
    }

    /** Human-readable multiplier label, e.g. "2x". */
    public String label() {
        return label;
    }

    /** Cycles to the next speed, wrapping back to the slowest after the fastest. */
    public DoorSpeed next() {
        DoorSpeed[] all = values();
        return all[(ordinal() + 1) % all.length];
    }

    /** Fault-tolerant lookup by {@link #ordinal()}, clamped to the valid range. */
    public static DoorSpeed byOrdinal(int ordinal) {
        DoorSpeed[] all = values();
        // Out-of-range input is clamped, not rejected: -3 gives QUARTER and 9 gives DOUBLE.
        return all[Math.max(0, Math.min(all.length - 1, ordinal))];
    }
}
