// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.MobCategory.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
