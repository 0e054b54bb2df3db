// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** The fluid in a block: its fluid id, or none. */
public final class FluidState {
    private final ResourceLocation fluid;

    /** Internal: {@code fluid} is null for no fluid. */
    public FluidState(ResourceLocation fluid) { this.fluid = fluid; }

    public boolean is(TagKey<Fluid> tag) { return fluid != null && tag.contains(fluid); }
}
