// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.screens.Screen, a GUI screen with its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    /** Internal: lays the screen out again at the given GUI size. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        renderBackground(g, mouseX, mouseY, partial);
        for (Button b : widgets) b.render(g, mouseX, mouseY, partial);
    }

    /** Darkens the world behind the screen. */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partial) {
        g.fill(0, 0, width, height, 0x80101010);
    }

    /**
     * Only Escape is handled here; Minecraft's screens also move focus with Tab and the arrow
     * keys.
     */
    public boolean keyPressed(int key, int scan, int modifiers) {
        if (key == 256 && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }

    /** Presses the first active button under the point. */
    public boolean mouseClicked(double x, double y, int button) {
        for (Button b : widgets) {
            if (b.active && b.isMouseOver(x, y)) {
                b.onPress();
                return true;
            }
        }
        return false;
    }

    /**
     * This always returns false; Minecraft's screens pass the scroll to the widget under the
     * pointer.
     */
    public boolean mouseScrolled(double x, double y, double dx, double dy) { return false; }

    public boolean shouldCloseOnEsc() { return true; }

    public void onClose() { minecraft.setScreen(null); }

    public void tick() {}

    public void removed() {}

    public boolean isPauseScreen() { return true; }
}
