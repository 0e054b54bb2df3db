// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.InteractionHand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
