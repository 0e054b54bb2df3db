// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.GuiGraphics; instead of drawing it records
// the text, item icons and images it is given, at their screen positions, so the launcher can print a screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> lines = new ArrayList<>();
    /** Open clip areas in screen coordinates {top, bottom}; text outside the innermost is not visible. */
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final float[] color = {1, 1, 1, 1};

    public GuiGraphics(Minecraft minecraft) {}

    public PoseStack pose() { return pose; }

    public int guiWidth() { return Minecraft.GUI_WIDTH; }

    public int guiHeight() { return Minecraft.GUI_HEIGHT; }

    /** Plain colour is not recorded. */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void setColor(float r, float g, float b, float a) {
        color[0] = r; color[1] = g; color[2] = b; color[3] = a;
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissors.push(new int[]{pose.mapY(y1), pose.mapY(y2)});
    }

    public void disableScissor() {
        scissors.pop();
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record(x, y, text);
        return x + font.width(text);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.toString(), x, y, color, shadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record(x, y, "[item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "]");
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        if (color[3] > 0) record(x, y, pose.mapY(y + height), "[image " + texture + "]");
    }

    private void record(int x, int y, String text) {
        record(x, y, pose.mapY(y) + 8, text);
    }

    /** Keeps the entry unless it lies wholly above or below the innermost clip area; bottom in screen coordinates. */
    private void record(int x, int y, int bottom, String text) {
        int sx = pose.mapX(x), sy = pose.mapY(y);
        int[] clip = scissors.peek();
        if (clip != null && (bottom < clip[0] || sy >= clip[1])) return;
        lines.add(sx + "," + sy + " " + text);
    }

    /** Internal: everything drawn so far, one "x,y text" entry each, in draw order. */
    public List<String> lines() { return lines; }
}
