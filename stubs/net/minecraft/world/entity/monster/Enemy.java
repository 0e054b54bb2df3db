// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.monster.Enemy.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy { }
