// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

/** A status effect; known by its holder in MobEffects. */
public class MobEffect { }
