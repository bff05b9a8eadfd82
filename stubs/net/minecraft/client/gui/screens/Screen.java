package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft 26.1's Screen: a title, a size and its buttons. Not the game's class. */
public abstract class Screen {
    protected final Component title;
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Font font = minecraft.font;
    public int width;
    public int height;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** Sizes the screen and builds its widgets anew. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    public List<Button> children() {
        return buttons;
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        for (Button button : buttons) {
            button.render(graphics);
        }
    }

    /** Buttons get the click first. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the buttons are asked, in the order they were added, whereas the game's screen also
        // gives focus and dragging to the child that takes the click.
        for (Button button : buttons) {
            if (button.mouseClicked(event, doubleClick)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drags, releases and scrolls never reach the buttons here, unlike in the game's screen, which
     * forwards them to its children.
     */
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }
}
