// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    /**
     * Not registered, unlike the game's effect.
     */
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN =
            Holder.direct(ResourceLocation.withDefaultNamespace("slowness"), new MobEffect());

    private MobEffects() { }
}
