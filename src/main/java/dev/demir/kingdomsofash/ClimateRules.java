/*
 * Distance falloff and clamped totals for climate: strength fades linearly to zero at distance 6.
 */
package dev.demir.kingdomsofash;

public final class ClimateRules {
    private ClimateRules() {}

    public static int influence(int strength, double distance) {
        return (int) Math.round(strength * Math.max(0, 1 - distance / 6));
    }

    /**
     * For example, ambient 20 with heat 70 and cold 0 gives 90, which clamps to 80.
     */
    public static int combine(int ambient, int heat, int cold) {
        return Math.clamp(ambient + heat - cold, -50, 80);
    }
}
