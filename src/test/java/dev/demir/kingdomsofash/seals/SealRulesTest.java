/*
 * Unit-tests the seal helpers on plain ints and id strings, with no running world. SealRules
 * decides closing, wave sizes and dragon ids. BossObjectives maps boss ids to bit positions and
 * decides offerings and completion. SealState's private load is called reflectively and
 * round-tripped through save, to check that out-of-range saved values are masked or clamped.
 */
package dev.demir.kingdomsofash.seals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import org.junit.jupiter.api.Test;

class SealRulesTest {
    @Test
    void closingNeedsAnOpenCityItsVictoryAndBothSeals() {
        // Each false case changes one input from the true case: the city's bit is already in the
        // first mask, the third mask lacks it, either count is 0, or the city is 3, which is
        // refused even with its bit set.
        assertTrue(SealRules.canClose(0b001, 1, 0b010, 1, 1));
        assertFalse(SealRules.canClose(0b010, 1, 0b010, 1, 1));
        assertFalse(SealRules.canClose(0, 1, 0b001, 1, 1));
        assertFalse(SealRules.canClose(0, 1, 0b010, 0, 1));
        assertFalse(SealRules.canClose(0, 1, 0b010, 1, 0));
        assertFalse(SealRules.canClose(0, 3, 0b1000, 1, 1));
        // Wave 1 has 4 raiders and wave 3 has 8, matching the 4, 6, 8 waves fought in
        // SealServiceTest.
        assertEquals(4, SealRules.waveSize(1));
        assertEquals(8, SealRules.waveSize(3));
        // Only listed boss ids count, so the generic "iceandfire:dragon" is rejected.
        assertTrue(SealRules.dragon("iceandfire:lightning_dragon"));
        assertTrue(SealRules.dragon("minecraft:ender_dragon"));
        assertFalse(SealRules.dragon("iceandfire:dragon"));
    }

    @Test
    void relicsAreOfferedOnlyAfterTheirKillAndOnce() {
        assertEquals(3, BossObjectives.index("iceandfire:lightning_dragon"));
        assertEquals(-1, BossObjectives.index("minecraft:zombie"));
        String heart = "iceandfire:lightning_dragon_heart";
        // 3 comes back only when bit 3 is set in the kill mask, missing from the offered mask, and
        // city 1's bit is clear in the last mask; the other cases break one of these, or pass city
        // 0 or city 3.
        assertEquals(3, BossObjectives.offering(1, heart, 0b1000, 0b0100, 0));
        assertEquals(-1, BossObjectives.offering(1, heart, 0b0100, 0, 0));
        assertEquals(-1, BossObjectives.offering(1, heart, 0b1000, 0b1000, 0));
        assertEquals(-1, BossObjectives.offering(1, heart, 0b1000, 0, 0b010));
        assertEquals(-1, BossObjectives.offering(0, heart, 0b1111, 0, 0));
        assertEquals(-1, BossObjectives.offering(3, heart, -1, 0, 0));
        // City 2 is complete with bits 4 and 5 (0b110000); 0b011111 lacks bit 5, and city 3 fails
        // even with all bits set.
        assertTrue(BossObjectives.complete(2, 0b110000));
        assertFalse(BossObjectives.complete(2, 0b011111));
        assertFalse(BossObjectives.complete(3, -1));
    }

    @Test
    void loadMasksFlagsClampsWavesAndDropsEnemiesWithoutId() throws Exception {
        UUID owner = UUID.randomUUID(), enemy = UUID.randomUUID();
        CompoundTag tag = new CompoundTag(), battle = new CompoundTag(), withId = new CompoundTag();
        // Oversized values test the masks: installed 0xff loads as 7, closed 0b1010 as 0b010 and
        // offerings 0xff as 63.
        tag.putInt("installed", 0xff);
        tag.putInt("closed", 0b1010);
        tag.putInt("offerings", 0xff);
        battle.putUUID("owner", owner);
        // Wave 9 must clamp to 3 and wave -2 to 0; the enemy entry with no id is dropped.
        battle.putInt("wave", 9);
        withId.putUUID("id", enemy);
        ListTag enemies = new ListTag();
        enemies.add(withId);
        enemies.add(new CompoundTag());
        battle.put("enemies", enemies);
        tag.put("battle0", battle);
        tag.put("battle1", new CompoundTag());
        tag.getCompound("battle1").putInt("wave", -2);
        Method load = SealState.class.getDeclaredMethod("load", CompoundTag.class, HolderLookup.Provider.class);
        load.setAccessible(true);
        // load is private and static, so it is invoked with no instance and null registries; the
        // save-and-load round trip checks that the clamped values persist.
        SealState s = (SealState) load.invoke(null, tag, null);
        s = (SealState) load.invoke(null, s.save(new CompoundTag(), null), null);
        assertEquals(7, s.installed);
        assertEquals(0b010, s.closed);
        assertEquals(63, s.offerings);
        assertEquals(owner, s.battles[0].owner);
        assertEquals(3, s.battles[0].wave);
        assertEquals(Set.of(enemy), s.battles[0].enemies);
        assertEquals(0, s.battles[1].wave);
        assertNull(s.battles[1].owner);
    }
}
