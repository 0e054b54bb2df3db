// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.item.alchemy.PotionContents.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

/** The potion a potion item holds (the POTION_CONTENTS data component). */
public record PotionContents(Holder<Potion> potion) {
    public boolean is(Holder<Potion> other) { return potion.equals(other); }
}
