/*
 * Pure checks used by the seal logic: whether a city can be closed, judged from bitmasks and seal
 * counts; how many raiders a wave has; and whether an entity id counts as a dragon.
 */
package dev.demir.kingdomsofash.seals;

public final class SealRules {
    /**
     * The city must be 0 to 2 and not yet closed, with its victory bit set and at least one of
     * each seal held.
     */
    public static boolean canClose(int closed, int city, int victories, int war, int dragon) {
        return city >= 0 && city < 3 && (closed & (1 << city)) == 0
                && (victories & (1 << city)) != 0 && war > 0 && dragon > 0;
    }

    public static int waveSize(int wave) {
        // Wave 1 gives 4 raiders, wave 2 gives 6 and wave 3 gives 8.
        return 2 + wave * 2;
    }

    public static boolean dragon(String id) {
        return id.equals("iceandfire:fire_dragon") || id.equals("iceandfire:ice_dragon")
                || id.equals("iceandfire:lightning_dragon")
                || id.equals("minecraft:ender_dragon");
    }
}
