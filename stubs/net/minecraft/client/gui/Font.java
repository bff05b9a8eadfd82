package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft 26.1's Font: fixed-width, CHAR_WIDTH pixels a character. Not the game's class. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public int width(Component text) {
        return text.getString().length() * CHAR_WIDTH;
    }

    /** Wraps the text at spaces into lines no wider than maxWidth where the words allow. */
    public List<Component> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<Component> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                lines.add(Component.literal(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(Component.literal(line.toString()));
        return lines;
    }
}
