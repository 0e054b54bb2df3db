/*
 * Base for scrollable journal-style screens that do not pause the game. init lays out a centred
 * panel up to 580 wide, and each render call draws the backdrop, panel and title, clips the body,
 * then has the subclass draw its content. Content is written through row, heading and progress,
 * which draw at a shared cursor and move it down. The graphics field is set just before content
 * runs, so these helpers belong inside content. The final cursor sets the scroll range after each
 * frame, and the mouse wheel and Page Up/Page Down move the scroll within it.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.GOLD;
import static dev.demir.kingdomsofash.client.AshStyle.GREEN;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.lwjgl.glfw.GLFW;

public abstract class AshScreen extends Screen {
    protected int left, top, panelWidth, bottom, bodyTop, bodyBottom, cursor, scroll, maxScroll;
    protected GuiGraphics graphics;

    protected AshScreen(String title) {
        super(Component.literal(title));
    }

    @Override
    protected void init() {
        // Centres a 580-wide panel and keeps at least 8 pixels of margin when the screen is
        // narrower.
        left = Math.max(8, (width - 580) / 2);
        panelWidth = Math.min(580, width - 16);
        top = 12;
        bottom = height - 12;
        // The body sits 56 pixels below the top for the title and 53 above the bottom edge.
        bodyTop = top + 56;
        bodyBottom = bottom - 53;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Left empty because render paints its own translucent backdrop.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float partial) {
    }

    protected abstract void content();

    protected void row(String text, int color) {
        // Text wraps to the panel width minus 14 pixels of padding on each side, with 12 pixels
        // per line.
        for (FormattedCharSequence line : font.split(Component.literal(text), panelWidth - 28)) {
            graphics.drawString(font, line, left + 14, cursor, color, false);
            cursor += 12;
        }
    }

    protected void heading(String text) {
        cursor += 7;
        row(text, GOLD);
        cursor += 3;
    }

    protected void progress(int value, int total) {
        AshStyle.bar(graphics, left + 14, cursor, panelWidth - 28, value, total, GREEN);
        cursor += 12;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        g.fill(0, 0, width, height, 0xBB080D14);
        AshStyle.panel(g, left, top, panelWidth, bottom - top);
        AshStyle.text(g, title.getString(), left + 14, top + 10, GOLD);
        g.enableScissor(left + 4, bodyTop, left + panelWidth - 4, bodyBottom);
        graphics = g;
        // The cursor starts shifted up by the scroll amount, so scrolling moves all content
        // together.
        cursor = bodyTop + 3 - scroll;
        content();
        // The content height is only known after drawing, so the scroll range is updated here.
        maxScroll = Math.max(0, cursor + scroll - bodyBottom + 4);
        // Pulls the scroll back when content has become shorter than the current offset.
        scroll = Math.min(scroll, maxScroll);
        g.disableScissor();
        if (maxScroll > 0) {
            int track = bodyBottom - bodyTop;
            // The thumb is sized to the visible share of the content, with 14 pixels minimum; a
            // 332-pixel track with maxScroll 175 gives 332 * 332 / 507 = 217.
            int thumb = Math.max(14, track * track / (track + maxScroll));
            int y = bodyTop + (track - thumb) * scroll / maxScroll;
            g.fill(left + panelWidth - 7, bodyTop, left + panelWidth - 5, bodyBottom, 0xFF34424B);
            g.fill(left + panelWidth - 7, y, left + panelWidth - 5, y + thumb, GOLD);
        }
        super.render(g, mx, my, partial);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double dx, double dy) {
        // Each wheel notch scrolls 24 pixels; before the first render maxScroll is 0, so scrolling
        // has no effect.
        scroll = Math.clamp(scroll - (int) (dy * 24), 0, maxScroll);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        if (key == GLFW.GLFW_KEY_PAGE_DOWN) {
            // A page is the body height less 12 pixels, so one line from the previous page stays
            // in view.
            scroll = Math.min(maxScroll, scroll + bodyBottom - bodyTop - 12);
            return true;
        }
        if (key == GLFW.GLFW_KEY_PAGE_UP) {
            scroll = Math.max(0, scroll - (bodyBottom - bodyTop - 12));
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }
}
