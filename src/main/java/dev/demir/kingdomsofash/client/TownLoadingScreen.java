/*
 * Draws a full-screen status card for the town build that does not pause the game. It shows a
 * heading, the wrapped status text from the local player's profile data, a progress bar and key
 * hints, all centred. The text and percentage are read again from the player's attached data on
 * every frame, so the screen follows whatever reaches that data and keeps no state of its own.
 * Escape replaces it with the standard pause menu.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.GOLD;
import static dev.demir.kingdomsofash.client.AshStyle.MUTED;
import static dev.demir.kingdomsofash.client.AshStyle.WHITE;

import dev.demir.kingdomsofash.KingdomsOfAsh;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TownLoadingScreen extends Screen {
    public TownLoadingScreen() { super(Component.literal("Ash Harbor")); }

    /**
     * Returning false keeps the game running behind the screen while construction goes on.
     */
    @Override public boolean isPauseScreen() { return false; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xFF101920);
        // Until a player exists, placeholder text is shown and progress reads as 0.
        String status = minecraft.player == null ? "Preparing..." : minecraft.player.getData(KingdomsOfAsh.PROFILE)
                .getString("townStatus");
        var lines = font.split(Component.literal(status), Math.max(120, width - 32));
        // Moves the text block up by 11 pixels for each wrapped line, so longer status text grows
        // upward and stays clear of the bar. With height 240 and two lines, y = 120 - 8 - 22 = 90.
        // The wrap width never drops below 120, even on narrow windows.
        int y = height / 2 - 8 - lines.size() * 11;
        graphics.drawCenteredString(font, "THREE CITIES", width / 2, y - 22, GOLD);
        for (var line : lines) {
            graphics.drawString(font, line, (width - font.width(line)) / 2, y, WHITE, false);
            y += 11;
        }
        int progress = minecraft.player == null ? 0
                : minecraft.player.getData(KingdomsOfAsh.PROFILE).getInt("townProgress");
        // The bar is 200 pixels wide and centred, with 100 as its maximum, so townProgress is
        // treated as a percentage.
        AshStyle.bar(graphics, width / 2 - 100, height / 2 + 5, 200, progress, 100, GOLD);
        graphics.drawCenteredString(font, "Esc: open menu / leave game", width / 2, height / 2 + 42, WHITE);
        graphics.drawCenteredString(font, progress + "% • Initial construction only",
                width / 2, height / 2 + 20, MUTED);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape is caught here so the default handler, which would close the screen, never runs.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
            minecraft.setScreen(new PauseScreen(true));
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
