// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.renderer.texture.TextureManager, one texture per id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture getTexture(ResourceLocation id) {
        return textures.computeIfAbsent(id, k -> new AbstractTexture());
    }
}
