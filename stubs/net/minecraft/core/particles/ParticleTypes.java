// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

/**
 * Only four particles, unlike the game's full set.
 */
public final class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("snowflake");
    public static final SimpleParticleType HEART = new SimpleParticleType("heart");
    public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");

    private ParticleTypes() {}
}
