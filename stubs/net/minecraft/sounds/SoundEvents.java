// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");
    public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");

    private SoundEvents() {}

    /**
     * Registers nothing, unlike the game's sound registration.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
