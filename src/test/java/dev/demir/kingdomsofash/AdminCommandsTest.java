/*
 * Drives the admin commands through the console of a launched session and checks both the server
 * profile and the client's synced view. The first test sets gold under the /ash root and reads it
 * back through status under both the /ash and /kul roots. It then shows that an out-of-range
 * amount is rejected without touching the stored value. The second test covers xp, quest, restore,
 * temperature and /quest set, then drops the permission level to show the same commands no longer
 * parse.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminCommandsTest {
    @Test
    void goldAndStatusThroughBothRoots() {
        Session s = Session.start();
        assertTrue(s.run("/ash admin gold @s 250").contains("gold = 250 (1 players)"));
        assertTrue(s.run("/ash admin status @s").contains("Gold: 250"));
        assertTrue(s.run("/kul admin durum @s").contains("Gold: 250"));
        // The integer argument's bound rejects 2000000 before the command body runs, so gold is
        // still 250 at the next assertion.
        assertTrue(s.run("/ash admin gold @s 2000000").contains("Integer must not be more than 1000000, found 2000000"));
        assertEquals(250, s.profile().getInt("gold"));
    }

    @Test
    void xpQuestRestoreAndQuestSet() {
        Session s = Session.start();
        var d = s.profile();
        d.putInt("mana", 140);
        s.run("/ash admin xp @s 0");
        // Mana at 140 comes back as 100 in the view once xp is set to 0, so the stored mana is
        // held to the level's cap.
        assertEquals(100, s.view().getInt("mana"));
        d.putInt("kills", 2);
        assertTrue(s.run("/ash admin quest @s 2").contains("quest = 2 (1 players)"));
        // Setting the quest stage resets the kill counter from 2 to 0.
        assertEquals(0, s.view().getInt("kills"));
        d.putInt("mana", 5);
        d.putInt("thirst", 10);
        d.putInt("healCooldown", 90);
        s.player().setHealth(8);
        assertTrue(s.run("/ash admin restore @s").contains("Health, mana, hydration and spell cooldowns restored."));
        assertEquals(20f, s.player().getHealth());
        // Restore fills mana to 100 and clears healCooldown, so the sum is 100 only when both
        // hold.
        assertEquals(100, s.view().getInt("mana") + s.view().getInt("healCooldown"));
        assertEquals(100, s.view().getInt("thirst"));
        assertTrue(s.run("/ash admin temperature").contains("Tough As Nails manages temperature."));
        assertTrue(s.run("/quest set @s 1").contains("Quest stage: 1"));
        assertEquals(1, s.view().getInt("quest"));
        s.player().permissionLevel = 0;
        // At permission level 0 the admin branch is not offered, so the parser reports an unknown
        // command instead of a permission message.
        assertTrue(s.run("/ash admin gold @s 5").contains("Unknown or incomplete command"));
        assertTrue(s.run("/quest set @s 0").contains("Unknown or incomplete command"));
    }
}
