// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.biome.BiomeSource; ocean for x < 0, plains for x >= 0.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class BiomeSource {
    private static final Holder<Biome> OCEAN = Holder.direct(ResourceLocation.withDefaultNamespace("ocean"), new Biome());
    private static final Holder<Biome> PLAINS = Holder.direct(ResourceLocation.withDefaultNamespace("plains"), new Biome());

    /** Quart coordinates: block coordinates divided by 4. */
    public Holder<Biome> getNoiseBiome(int qx, int qy, int qz, Climate.Sampler sampler) {
        return qx < 0 ? OCEAN : PLAINS;
    }
}
