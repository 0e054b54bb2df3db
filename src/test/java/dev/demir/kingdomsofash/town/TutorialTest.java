/*
 * Plays the harbor tutorial in a built town: talks to the four NPCs in order, water training, a
 * spell hit on the dummy and the boat departure. talk() walks to an NPC, interacts and requires
 * the dialogue screen. The second test checks that out-of-order steps are refused, including
 * boarding before the tutorial ends.
 */
package dev.demir.kingdomsofash.town;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TutorialTest {
    @Test
    void harborTutorialEndsWithOneBoat() {
        Session s = Session.built();
        talk(s, 0, "Guard Rolan");
        // After Rolan, the tracked target is Mira's position, packed with BlockPos.asLong.
        assertEquals(TownService.world(s.game.server, TownService.NPC[1]).asLong(), s.view().getLong("targetPos"));
        talk(s, 1, "Quartermaster Mira");
        assertEquals(16, s.view().getInt("logs"));
        s.goTo(TownBlueprint.FOUNTAIN);
        // Mira's water bottles land in slots 5-7
        assertTrue(s.run("hold 5", "drink", "tick 10").contains("Water training complete!"));
        talk(s, 2, "Mage Arin");
        assertTrue(s.profile().getBoolean("magicUnlocked"));
        BlockPos d = TownService.world(s.game.server, TownBlueprint.DUMMY);
        // Escape closes the dialogue; the teleport puts the player 3 blocks north of the dummy
        // with yaw 0, facing south toward it.
        s.run("key ESCAPE", "tp " + (d.getX() + .5) + " 66 " + (d.getZ() - 3) + " 0 10");
        assertTrue(s.run("key R", "tick 10").contains("Direct hit!"));
        assertTrue(talk(s, 3, "Captain Selin").contains("Here are 100 gold"));
        assertEquals(100, s.profile().getInt("gold"));
        // 4 talks x 25 + drink 25 + dummy 50 + Selin 150
        assertEquals(300, s.profile().getInt("xp"));
        // the dialogue's Set Sail button
        s.run("click 160 330", "tick 10");
        assertEquals(1, s.count(Items.OAK_BOAT));
        assertTrue(s.profile().getBoolean("tutorialDeparted"));
        // Using slot 7 again after departing must not give a second boat.
        s.act(7);
        assertEquals(1, s.count(Items.OAK_BOAT));
    }

    @Test
    void stepsOutOfOrderAreRefused() {
        Session s = Session.built();
        assertTrue(talk(s, 1, "Quartermaster Mira").contains("Your current objective: Speak to Guard Rolan"));
        s.goTo(TownService.NPC[0]);
        // Talking to Mira right after Rolan, with no ticks between, leaves the step at 1 and gives
        // no bread; after 10 ticks the same talk works.
        s.run("interact Guard Rolan");
        s.goTo(TownService.NPC[1]);
        s.run("interact Quartermaster Mira");
        assertEquals(1, s.profile().getInt("tutorial"));
        assertEquals(0, s.view().getInt("bread"));
        s.run("tick 10", "interact Quartermaster Mira", "hold 5", "drink", "tick 10");
        assertEquals(2, s.profile().getInt("tutorial"));
        s.goTo(TownService.NPC[3]);
        // Meeting Selin before the tutorial ends is refused, with no boat and no departure.
        assertTrue(s.act(7).contains("Finish the tutorial, then meet Captain Selin at the pier."));
        assertEquals(0, s.count(Items.OAK_BOAT));
        assertFalse(s.profile().getBoolean("tutorialDeparted"));
    }

    private static String talk(Session s, int npc, String name) {
        s.goTo(TownService.NPC[npc]);
        // The 10 ticks after the talk let the step's effects show up in the returned output.
        String out = s.run("interact " + name, "screen", "tick 10");
        assertTrue(out.contains("[screen] DialogueScreen"), out);
        return out;
    }
}
