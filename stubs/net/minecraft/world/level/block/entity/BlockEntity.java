// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.entity.BlockEntity, data attached to a block.
package net.minecraft.world.level.block.entity;

/** Levels make one for each chest and barrel they hold (see Level.getBlockEntity). */
public abstract class BlockEntity {}
