/*
 * Checks that respawn refills mana to the level's cap and thirst to 100 and zeroes every spell
 * cooldown. Gold, xp and quest carry over through respawn. A dimension change resyncs the client
 * view. With the Tough As Nails option, thirst is read from that mod's value and restore fills it.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import toughasnails.api.thirst.ThirstHelper;

class RespawnAndThirstTest {
    @Test
    void respawnRefillsAndKeepsTheProfile() {
        Session s = Session.start();
        s.run("/ash admin xp @s 1500", "/ash admin gold @s 40", "/quest set @s 2");
        var d = s.profile();
        d.putInt("mana", 5);
        d.putInt("thirst", 30);
        d.putInt("cooldown", 40);
        d.putInt("frostCooldown", 80);
        d.putInt("healCooldown", 200);
        s.run("die", "respawn");
        var v = s.view();
        assertEquals(150, v.getInt("mana")); // the cap at level 11
        assertEquals(100, v.getInt("thirst"));
        // The three cooldowns sum to 0 only if each one was cleared.
        assertEquals(0, v.getInt("cooldown") + v.getInt("frostCooldown") + v.getInt("healCooldown"));
        assertEquals(40, v.getInt("gold"));
        assertEquals(1500, v.getInt("xp"));
        assertEquals(2, v.getInt("quest"));
    }

    @Test
    void dimensionChangeResyncsTheViewWithoutToughAsNails() {
        Session s = Session.start();
        s.player().setRespawnPosition(Level.NETHER, BlockPos.ZERO, 0, true, false);
        s.run("die", "respawn");
        s.profile().putInt("gold", 77);
        s.profile().putInt("thirst", 40);
        // Moving from the Nether to the overworld pushes the server-side edits, 77 gold and 40
        // thirst, to the client view.
        s.player().teleportTo(s.game.server.overworld(), 0, 70, 0, 0, 0);
        assertEquals(77, s.view().getInt("gold"));
        assertEquals(40, s.view().getInt("thirst"));
    }

    @Test
    void toughAsNailsThirstIsReadAndRefilled() {
        Session s = Session.start("--tan");
        ThirstHelper.getThirst(s.player()).setThirst(14);
        s.run("tick 20");
        // Tough As Nails thirst of 14 out of 20 shows as 70 in the view: 14 x 5.
        assertEquals(70, s.view().getInt("thirst"));
        s.run("/ash admin restore @s");
        // Restore sets the mod's own thirst to its full 20, which the view shows as 100.
        assertEquals(20, ThirstHelper.getThirst(s.player()).getThirst());
        assertEquals(100, s.view().getInt("thirst"));
    }
}
