// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.tags.BiomeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    /** The vanilla ocean biomes. */
    public static final TagKey<Biome> IS_OCEAN = TagKey.create(Registries.BIOME,
            ResourceLocation.withDefaultNamespace("is_ocean"));

    private BiomeTags() {}
}
