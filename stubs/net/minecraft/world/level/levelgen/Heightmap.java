// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.levelgen.Heightmap, only its types.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    public enum Types { WORLD_SURFACE_WG, MOTION_BLOCKING_NO_LEAVES }
}
