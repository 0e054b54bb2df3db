// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.LayeredDraw, HUD layers drawn in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    /**
     * Draws the layers in order with no depth step between them, unlike Minecraft, which raises
     * the depth after each layer.
     */
    public void render(GuiGraphics graphics, DeltaTracker delta) {
        for (Layer layer : layers) layer.render(graphics, delta);
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker delta);
    }
}
