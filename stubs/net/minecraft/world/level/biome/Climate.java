// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.biome.Climate, only its Sampler.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {}

    /** The climate noise sampler; the stand-in's biomes need no noise, so it carries none. */
    public static final class Sampler {
        public Sampler() {}
    }
}
