// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.renderer.texture.AbstractTexture, a loaded texture.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
    private boolean blur, mipmap;

    public void setFilter(boolean blur, boolean mipmap) {
        this.blur = blur;
        this.mipmap = mipmap;
    }
}
