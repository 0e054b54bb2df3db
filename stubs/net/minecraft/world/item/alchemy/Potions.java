// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.item.alchemy.Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Only two potions here; the game has many more.
 */
public final class Potions {
    public static final Holder<Potion> WATER = Holder.direct(ResourceLocation.withDefaultNamespace("water"), new Potion());
    public static final Holder<Potion> AWKWARD = Holder.direct(ResourceLocation.withDefaultNamespace("awkward"), new Potion());

    private Potions() {}
}
