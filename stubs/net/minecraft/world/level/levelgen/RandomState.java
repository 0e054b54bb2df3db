// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.levelgen.RandomState, the generator's noises.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public final class RandomState {
    private final Climate.Sampler sampler = new Climate.Sampler();

    public Climate.Sampler sampler() { return sampler; }
}
