package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft 26.1's InputConstants (mouse buttons), not the game's class. */
public final class InputConstants {
    public static final int MOUSE_BUTTON_LEFT = 0;

    private InputConstants() {
    }
}
