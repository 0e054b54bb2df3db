// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.tags.FluidTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    /** Lava and flowing lava. */
    public static final TagKey<Fluid> LAVA = TagKey.create(ResourceKey.createRegistryKey(
            ResourceLocation.withDefaultNamespace("fluid")), ResourceLocation.withDefaultNamespace("lava"));

    private FluidTags() {}
}
