/*
 * Drives the journal screen from keys and clicks. Enter on the First Night page claims the quest
 * once the supplies are held. The screen then shows the completion notice, level 2, xp progress
 * and gold. The second test pages with the arrow keys, picks a tab by clicking, claims with the
 * page's button, and closes with K.
 */
package dev.demir.kingdomsofash.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;

import org.junit.jupiter.api.Test;

class JournalScreenTest {
    /**
     * Enough for First Night: 16 logs, 3 bread and a campfire, followed by 20 ticks.
     */
    private static final String[] SUPPLIES = {"give oak_log 16", "give bread 3", "give campfire", "tick 20"};

    @Test
    void enterClaimsTheFirstNightOnceSuppliesAreHeld() {
        Session s = Session.built();
        s.run("/quest set @s 0", "key K", "key RIGHT");
        assertFalse(s.run("key ENTER", "tick").contains("First gather"));
        s.run(SUPPLIES);
        s.run("key ENTER", "tick");
        // The claim moved the quest stage from 0 to 1.
        assertEquals(1, s.profile().getInt("quest"));
        String shown = s.run("screen");
        for (String part : new String[]{"38,313 First Night complete!", "Dev  /  Level 2", "0 / 150 XP", "60 Gold", "/  1.0.0  /"})
            assertTrue(shown.contains(part), part);
    }

    @Test
    void arrowsWrapClicksPickTabsAndPressButtonsAndKCloses() {
        Session s = Session.built();
        s.run("/quest set @s 0");
        s.run(SUPPLIES);
        // LEFT from the page that K opens wraps around to the spellbook.
        assertTrue(s.run("key K", "key LEFT", "screen").contains("SPELLBOOK"));
        assertTrue(s.run("click 200 66", "screen").contains("THE FIRST NIGHT"));
        // Clicking the page's claim button does the same as Enter, moving the quest to 1.
        s.run("click 300 285", "tick");
        assertEquals(1, s.profile().getInt("quest"));
        assertTrue(s.run("key K").contains("[screen] none"));
    }
}
