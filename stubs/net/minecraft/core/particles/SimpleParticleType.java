// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.particles.SimpleParticleType.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A particle with no options beyond its id. */
public final class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    SimpleParticleType(String name) { id = ResourceLocation.withDefaultNamespace(name); }

    @Override
    public String toString() { return id.toString(); }
}
