// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.chunk.ChunkGenerator; no terrain, one plain rule.
package net.minecraft.world.level.chunk;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** Ocean west of x = 0 and plains east of it; the surface would be at 63 in the ocean and 64 on the plains. */
public class ChunkGenerator {
    private final BiomeSource biomeSource = new BiomeSource();

    public BiomeSource getBiomeSource() { return biomeSource; }

    public int getBaseHeight(int x, int z, Heightmap.Types type, Level level, RandomState random) {
        boolean ocean = biomeSource.getNoiseBiome(Math.floorDiv(x, 4), 16, Math.floorDiv(z, 4), random.sampler())
                .is(BiomeTags.IS_OCEAN);
        return ocean ? 63 : 64;
    }
}
