// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.biome.Biome; known through its Holder's id.
package net.minecraft.world.level.biome;

public final class Biome {
    Biome() {}
}
