/*
 * Pure checks of RpgRules. Level is at least 1 and reaches 100 at MAX_XP, and the mana cap follows
 * xp. addXp clamps at 1000000 and ignores negative gains. The supply, cast and camp-founding
 * predicates each reject an input that misses one rule.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RpgRulesTest {
    @Test
    void levelsAndManaCapFollowExperience() {
        assertEquals(1, RpgRules.level(-5));
        assertEquals(11, RpgRules.level(1500));
        assertEquals(100, RpgRules.level(RpgRules.MAX_XP));
        assertEquals(150, RpgRules.maxMana(1500));
    }

    @Test
    void experienceIsClampedAndNeverLowered() {
        // 999990 + Integer.MAX_VALUE is past the int range, yet the result is clamped to 1000000.
        assertEquals(1_000_000, RpgRules.addXp(999_990, Integer.MAX_VALUE));
        assertEquals(40, RpgRules.addXp(40, -100));
    }

    @Test
    void questAndCampRequirements() {
        assertTrue(RpgRules.suppliesReady(16, 3, 1));
        assertFalse(RpgRules.suppliesReady(15, 3, 1));
        assertFalse(RpgRules.canCast(0, 100, 0));
        // 19 mana is below Ember's cost, so casting fails even with the quest done.
        assertFalse(RpgRules.canCast(1, 19, 0));
        assertTrue(RpgRules.canFound(1, 60, 32, 32, false));
        // The last flag set to true blocks founding even when every amount is met.
        assertFalse(RpgRules.canFound(1, 60, 32, 32, true));
        assertFalse(RpgRules.canFound(0, 60, 32, 32, false));
    }
}
