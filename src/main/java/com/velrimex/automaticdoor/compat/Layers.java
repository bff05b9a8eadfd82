package com.velrimex.automaticdoor.compat;

/** Render-layer registration; nothing needs registering. */
public final class Layers {
    private Layers() {
    }

    /**
     * Does nothing, so calling it at any point has no effect.
     */
    public static void register() {
    }
}
