/*
 * Reads and refills Tough As Nails thirst through a nested Bridge class, so that mod's API types
 * are touched only by Bridge. thirstEnabled() checks that the mod is loaded before asking Bridge
 * whether thirst is on.
 */
package dev.demir.kingdomsofash;

import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/** Compile/class-load isolation for Tough As Nails' optional API. */
public final class TanCompat {
    private TanCompat() { }
    public static boolean thirstEnabled() {
        return ModList.get().isLoaded("toughasnails") && Bridge.enabled();
    }
    /**
     * Scales thirst by 5 and clamps it to 0–100, so 13 becomes 65. This calls Bridge without the
     * loaded check, so callers test thirstEnabled() first, as sync() does.
     */
    public static int thirst(Player player) { return Math.clamp(Bridge.thirst(player) * 5, 0, 100); }
    public static void refill(Player player) { if (thirstEnabled()) Bridge.refill(player); }
    private static final class Bridge {
        static boolean enabled() { return toughasnails.api.thirst.ThirstHelper.isThirstEnabled(); }
        static int thirst(Player player) {
            return toughasnails.api.thirst.ThirstHelper.getThirst(player).getThirst();
        }
        static void refill(Player player) {
            var data = toughasnails.api.thirst.ThirstHelper.getThirst(player);
            // Sets thirst to 20, the value that maps to 100 above, and clears exhaustion.
            data.setThirst(20); data.setHydration(5f); data.setExhaustion(0f);
        }
    }
}
