// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

/** A potion type; its id is kept by its Holder in {@link Potions}. */
public class Potion {
}
