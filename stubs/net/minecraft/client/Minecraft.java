package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft 26.1's client, not the game: the open screen in a GUI-scaled window large
 * enough for the tallest door screen, the font, and the game mode that sends the player's clicks.
 */
public class Minecraft {
    public static final int GUI_WIDTH = 320;
    public static final int GUI_HEIGHT = 280;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    @Nullable
    public MultiPlayerGameMode gameMode;
    @Nullable
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
