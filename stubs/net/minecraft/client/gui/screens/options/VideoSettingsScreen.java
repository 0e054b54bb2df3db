// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.screens.options.VideoSettingsScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    private final Screen parent;

    public VideoSettingsScreen(Screen parent, Minecraft minecraft, Options options) {
        super(Component.literal("Video Settings"));
        this.parent = parent;
    }

    /**
     * Only Done is added, and the options argument goes unused; Minecraft's screen lists the video
     * options here.
     */
    @Override protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    @Override public void onClose() { minecraft.setScreen(parent); }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);
        g.drawCenteredString(font, title.getString(), width / 2, 20, 0xFFFFFFFF);
    }
}
