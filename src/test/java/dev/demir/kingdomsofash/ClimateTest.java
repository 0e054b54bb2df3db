/*
 * Checks climate sampling and the arithmetic behind it. Climate.sample runs in a live overworld at
 * one fixed point while blocks and a burning zombie are placed around it. Each Sample holds the
 * resulting temperature, a label naming the strongest heat and cold sources, and those two
 * contributions. ClimateRules and RpgRules.temperature are checked with fixed inputs. The last
 * test shows that heat damage starts only above 40 and skips creative players.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class ClimateTest {
    @Test
    void sampleKeepsTheStrongestHeatAndCold() {
        Session s = Session.start();
        var level = s.game.server.overworld();
        BlockPos c = new BlockPos(100, 150, 100);
        // With nothing nearby the sample is the ambient value passed in, 20, with no heat or cold.
        assertEquals(new Climate.Sample(20, "Ambient", 0, 0), Climate.sample(level, c, 20));
        s.run("setblock 100 150 103 campfire[lit=false]", "setblock 105 150 100 lava");
        // The unlit campfire adds nothing, so only the lava's 9 shows: 20 + 9 = 29.
        assertEquals(new Climate.Sample(29, "Lava", 9, 0), Climate.sample(level, c, 20)); // 55 * 1/6
        s.run("setblock 100 150 103 campfire[lit=true]", "setblock 100 151 100 ice");
        // The lit campfire, 3 blocks away, now outweighs the lava, and ice directly above adds
        // cold; both are kept, giving 20 + 18 - 17 = 21.
        assertEquals(new Climate.Sample(21, "Campfire / Ice", 18, 17), Climate.sample(level, c, 20));
        var zombie = EntityType.ZOMBIE.create(level);
        zombie.moveTo(100.5, 150.5, 100.5, 0, 0);
        zombie.igniteForSeconds(5);
        level.addFreshEntity(zombie);
        // The burning zombie's 30 replaces the campfire's 18 as the strongest heat: 20 + 30 - 17 =
        // 33.
        assertEquals(new Climate.Sample(33, "Burning creature / Ice", 30, 17), Climate.sample(level, c, 20));
    }

    @Test
    void rulesFallOffClampAndFollowTheWorkedExample() {
        // A source of 30 is halved at distance 3 and has no effect by distance 8.
        assertEquals(15, ClimateRules.influence(30, 3));
        assertEquals(0, ClimateRules.influence(30, 8));
        // Heat and cold are added and then clamped: 60 + 30 = 90 becomes 80, and -40 - 20 = -60
        // becomes -50.
        assertEquals(80, ClimateRules.combine(60, 30, 0));
        assertEquals(-50, ClimateRules.combine(-40, 0, 20));
        assertEquals(17, RpgRules.temperature(0.5f, false, false, 0, false, false));
        assertEquals(11, RpgRules.temperature(0.5f, true, true, 0, true, false));
        assertEquals(2, RpgRules.temperature(0.5f, true, true, 160, false, false));
        assertEquals(14, RpgRules.temperature(0.5f, true, true, 160, false, true));
    }

    @Test
    void heatAbove40HurtsSurvivalPlayers() {
        Session s = Session.start();
        s.run("tick", "key ESCAPE");
        s.profile().putBoolean("townPending", false);
        ServerGameplay.applyHeatDamage(s.player(), 40);
        assertEquals(20f, s.player().getHealth());
        // 40 does no harm and 41 costs one health point, so the threshold is strictly above 40.
        ServerGameplay.applyHeatDamage(s.player(), 41);
        assertEquals(19f, s.player().getHealth());
        s.player().creative = true;
        ServerGameplay.applyHeatDamage(s.player(), 60);
        assertEquals(19f, s.player().getHealth());
    }
}
