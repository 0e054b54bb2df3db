/*
 * Holds the shared ARGB palette and three drawing helpers for HUD and screens: a bordered dark
 * panel, shadowless text and a 5-pixel progress bar. DARK's 0xEC alpha keeps panels slightly
 * see-through.
 */
package dev.demir.kingdomsofash.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public final class AshStyle {
    public static final int GOLD = 0xFFD5B36F, WHITE = 0xFFF0E6D2, MUTED = 0xFFA7ABAD;
    public static final int BLUE = 0xFF599FD0, GREEN = 0xFF89B76D, DARK = 0xEC111820;

    private AshStyle() {
    }

    /**
     * Draws a dark fill, a gold top edge, maroon edges on the other three sides and two small gold
     * squares in the top corners.
     */
    public static void panel(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, DARK);
        g.fill(x, y, x + w, y + 1, GOLD);
        g.fill(x, y + h - 1, x + w, y + h, 0xFF673435);
        g.fill(x, y, x + 1, y + h, 0xFF673435);
        g.fill(x + w - 1, y, x + w, y + h, 0xFF673435);
        g.fill(x + 2, y + 2, x + 5, y + 5, GOLD);
        g.fill(x + w - 5, y + 2, x + w - 2, y + 5, GOLD);
    }

    public static void text(GuiGraphics g, String text, int x, int y, int color) {
        g.drawString(Minecraft.getInstance().font, text, x, y, color, false);
    }

    public static void bar(GuiGraphics g, int x, int y, int w, int value, int max, int color) {
        g.fill(x, y, x + w, y + 5, 0xFF080C12);
        // The fill is clamped to 0..1 of the width, and max(1, max) avoids dividing by zero; value
        // 30 of 120 on a 133-wide bar fills 33 pixels.
        g.fill(x, y, x + (int) (w * Math.clamp((double) value / Math.max(1, max), 0, 1)), y + 5, color);
    }
}
