package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft 26.1's GuiGraphicsExtractor, not the game's renderer: draws rectangles and
 * text into an image (at SCALE pixels a GUI pixel) that the host can save as PNG.
 */
public class GuiGraphicsExtractor {
    public static final int SCALE = 2;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
    }

    /** Shifts everything drawn after it. */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(offsetX + Math.min(x1, x2), offsetY + Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws one line of text, each character Font.CHAR_WIDTH apart. */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        String shown = text.getString();
        for (int i = 0; i < shown.length(); i++) {
            graphics.drawString(String.valueOf(shown.charAt(i)), offsetX + x + i * Font.CHAR_WIDTH, offsetY + y + 7);
        }
    }

    public BufferedImage image() {
        return image;
    }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
