// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.components.Button, a labelled box that runs an action.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private final int x, y, width, height;
    private final OnPress onPress;
    private Component message;

    private Button(Builder b) {
        x = b.x;
        y = b.y;
        width = b.width;
        height = b.height;
        message = b.message;
        onPress = b.onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    /**
     * This checks only the bounds and ignores active; Minecraft's widgets report false when
     * inactive or hidden.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void onPress() { onPress.onPress(this); }

    /** Records "[button Label]" at the button's corner, marked "(disabled)" when inactive. */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        String label = "[button " + message.getString() + (active ? "]" : " (disabled)]");
        g.drawString(Minecraft.getInstance().font, label, x, y, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() { return new Button(this); }
    }
}
