/*
 * Pure progression arithmetic: levels and mana from experience, capped experience gain, gates for
 * casting and founding, and a temperature estimate.
 */
package dev.demir.kingdomsofash;

/** Progression rules kept independent from Minecraft classes. */
public final class RpgRules {
    public static final int SPELL_COST = 20;
    public static final int SPELL_COOLDOWN = 60;
    public static final int MAX_XP = 1_000_000;

    private RpgRules() {}

    /**
     * Each 150 xp adds a level, and negative xp counts as zero: 300 xp gives 1 + 2 = level 3. The
     * cap of 100 is reached at 14850 xp.
     */
    public static int level(int xp) { return Math.min(100, 1 + Math.max(0, xp) / 150); }
    /**
     * Level 3 gives 110 mana, and level 100 gives 595.
     */
    public static int maxMana(int xp) { return 100 + (level(xp) - 1) * 5; }
    /**
     * The sum is taken as a long before clamping, so a large amount cannot overflow past MAX_XP.
     */
    public static int addXp(int current, int amount) { return Math.clamp((long) current + Math.max(0, amount), 0, MAX_XP); }
    public static boolean canCast(int quest, int mana, int cooldown) { return quest >= 1 && mana >= SPELL_COST && cooldown <= 0; }
    public static boolean suppliesReady(int logs, int bread, int campfires) { return logs >= 16 && bread >= 3 && campfires >= 1; }
    public static boolean canFound(int quest, int gold, int planks, int stone, boolean founded) {
        return quest >= 1 && gold >= 60 && planks >= 32 && stone >= 32 && !founded;
    }
    public static int temperature(float biome, boolean night, boolean rain, int altitude, boolean shelter, boolean fire) {
        // Biome 0.5 at night gives 17 - 6 = 11, and rain costs 5 more only without shelter.
        int temp = Math.round(8.0F + biome * 18.0F) - (night ? 6 : 0) - (rain && !shelter ? 5 : 0);
        // Loses one degree per full 15 blocks above 100, so altitude 130 costs 2.
        temp -= Math.max(0, altitude - 100) / 15;
        // A fire adds 12, but the result never drops below 14.
        return fire ? Math.max(14, temp + 12) : temp;
    }
}
