// Stand-in for Minecraft 1.21.1 (the game's renderer, com.mojang.blaze3d): RenderSystem; nothing is rendered, so these are no-ops.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void defaultBlendFunc() {}
}
