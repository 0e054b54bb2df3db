// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.Gui, the in-game HUD.
package net.minecraft.client.gui;

public class Gui {
    public final LayeredDraw layers = new LayeredDraw();
    /** Height of the vanilla status rows (health, food) above the hotbar, left and right. */
    public int leftHeight = 39, rightHeight = 39;
}
