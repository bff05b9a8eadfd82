package com.velrimex.automaticdoor.client;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Mouse button codes for the container screens. The left button is resolved
 * reflectively by name, falling back to 0 when the field is absent.
 */
final class MouseButtons {
    /**
     * Resolved once, when the class is first used.
     */
    static final int LEFT = readLeft();

    private MouseButtons() {
    }

    /**
     * A missing field is looked up at run time rather than linked, so this class still loads.
     */
    private static int readLeft() {
        try {
            return InputConstants.class
                    .getField("MOUSE_BUTTON_LEFT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
