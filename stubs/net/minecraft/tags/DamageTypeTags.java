// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.tags.DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** in_fire, campfire, on_fire, lava, hot_floor and the fireballs. */
    public static final TagKey<DamageType> IS_FIRE = TagKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.withDefaultNamespace("is_fire"));

    private DamageTypeTags() {}
}
