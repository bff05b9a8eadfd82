package net.minecraft.client.input;

/** Stand-in for Minecraft 26.1's MouseButtonEvent: where and with which button. Not the game's class. */
public record MouseButtonEvent(double x, double y, int button) {
}
