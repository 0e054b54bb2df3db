// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

/** What a level's sendParticles takes; toString names the particle. */
public interface ParticleOptions {
}
