// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.screens.PauseScreen, the game menu.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.literal(showPauseMenu ? "Game Menu" : "Game Paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override protected void init() {
        // Only Back to Game is added; Minecraft's game menu adds further buttons here.
        if (showPauseMenu) {
            addRenderableWidget(Button.builder(Component.literal("Back to Game"), b -> onClose())
                    .bounds(width / 2 - 102, height / 4 + 8, 204, 20).build());
        }
    }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);
        g.drawCenteredString(font, title.getString(), width / 2, 40, 0xFFFFFFFF);
    }
}
