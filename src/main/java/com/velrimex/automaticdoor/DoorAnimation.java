package com.velrimex.automaticdoor;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Per-door opening style: the order in which the cells switch, one speed
 * step apart. Closing runs the same order backwards.
 */
public enum DoorAnimation {

    /**
     * Saves keep the ordinal, so this order must not change.
     */
    NONE,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT;

    /** Order key of a cell: cells with the lowest key switch first. Never below 0. */
    public int order(DoorShape shape, DoorShape.Cell cell) {
        return switch (this) {
            case NONE -> 0;
            case LEFT_TO_RIGHT -> cell.x();
            case RIGHT_TO_LEFT -> shape.maxX() - cell.x();
        };
    }

    /** Translated label, e.g. "Left to right". */
    public Component label() {
        return Component.translatable("gui.automaticdoor.animation." + name().toLowerCase(Locale.ROOT));
    }

    /** Cycles to the next style, wrapping back to NONE after the last. */
    public DoorAnimation next() {
        DoorAnimation[] all = values();
        return all[(ordinal() + 1) % all.length];
    }

    /** Fault-tolerant lookup by {@link #ordinal()}, clamped to the valid range. */
    public static DoorAnimation byOrdinal(int ordinal) {
        DoorAnimation[] all = values();
        return all[Math.max(0, Math.min(all.length - 1, ordinal))];
    }
}
