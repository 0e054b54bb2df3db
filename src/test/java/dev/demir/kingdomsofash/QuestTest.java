/*
 * Plays the two starter quests through the journal. First Night is claimed while 16 logs, 3 bread
 * and a campfire are held, giving 150 xp and 60 gold without taking the items. Night Watch then
 * needs three hostile kills. The second test shows that each refused claim names what is missing
 * and pays no gold.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class QuestTest {
    @Test
    void starterQuestsClaimedFromTheJournal() {
        Session s = Session.built();
        s.run("/quest set @s 0", "give oak_log 8", "give birch_log 8", "give bread 3", "give campfire", "tick 20");
        // K opens the journal, RIGHT moves to the quest page, and ENTER claims.
        assertTrue(s.run("key K", "key RIGHT", "key ENTER", "tick 10").contains("First Night complete!"));
        assertEquals(150, s.profile().getInt("xp"));
        assertEquals(60, s.profile().getInt("gold"));
        // The items are still held after the claim: 8 oak plus 8 birch logs count as 16.
        assertEquals(16, s.view().getInt("logs"));
        assertEquals(3, s.view().getInt("bread"));
        assertEquals(1, s.view().getInt("campfires"));
        s.run("key ESCAPE", "slay minecraft:zombie", "slay minecraft:skeleton", "slay minecraft:zombie");
        assertTrue(s.act(0).contains("Night Watch complete!"));
        // 150 + 3 kills x 15 + 150
        assertEquals(345, s.profile().getInt("xp"));
        // Night Watch adds 80 gold to the 60 from First Night: 60 + 80 = 140.
        assertEquals(140, s.profile().getInt("gold"));
        assertEquals(2, s.profile().getInt("quest"));
    }

    @Test
    void refusedClaimsExplainWhatIsMissing() {
        Session s = Session.built();
        // Without the First Night stage set, the journal action only points to the tutorial.
        assertTrue(s.act(0).contains("Complete tutorial quests at NPCs and marked objectives."));
        s.run("/quest set @s 0", "give oak_log 16", "give bread 3");
        // 16 logs and 3 bread without a campfire are not enough.
        assertTrue(s.act(0).contains("First gather 16 logs, 3 bread and 1 campfire."));
        s.run("/quest set @s 1", "slay minecraft:zombie", "slay minecraft:zombie");
        // Two kills of the three needed.
        assertTrue(s.act(0).contains("First defeat 3 hostile creatures."));
        s.run("/quest set @s 2");
        assertTrue(s.act(0).contains("Starter quests complete."));
        assertEquals(0, s.profile().getInt("gold"));
    }
}
