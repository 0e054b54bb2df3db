/*
 * Plays seal fights in a built town: the protected seal stone, closing it with boss relics, and
 * the three-wave raider battle with its end conditions. seal() moves the player next to the seal
 * centre and returns its coordinates for block commands. raiders() runs the given commands and
 * then gathers the live pillagers near the player.
 */
package dev.demir.kingdomsofash.seals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;
import dev.demir.kingdomsofash.town.TownService;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SealServiceTest {
    @Test
    void sealStoneStaysAndBothRelicsCloseIt() {
        Session s = Session.built();
        String at = seal(s);
        // Breaking fails, and a seal set to air comes back as lodestone within 20 ticks.
        assertTrue(s.run("tick 20", "break " + at).contains("cannot break minecraft:lodestone"));
        assertTrue(s.run("setblock " + at + " minecraft:air", "tick 20", "block " + at).endsWith("= minecraft:lodestone\n"));
        // A relic offered before its boss dies is refused; after the kill it is taken from the
        // hand.
        assertTrue(s.run("give mowziesmobs:sol_visage", "useblock " + at).contains("Defeat this city's bosses"));
        assertTrue(s.run("slay mowziesmobs:umvuthi", "useblock " + at).contains("Sol Visage offered to the seal."));
        assertTrue(s.player().getMainHandItem().isEmpty());
        String out = s.run("slay iceandfire:fire_dragon", "give iceandfire:fire_dragon_heart", "/ash seal ashharbor", "/ash seals");
        assertTrue(out.contains("Ash Harbor seal closed! +500 XP, +250 gold."));
        assertTrue(out.contains("Ash Harbor: CLOSED"));
        assertEquals(530, s.profile().getInt("xp")); // 500 + two boss kills of 15
        assertEquals(250, s.profile().getInt("gold"));
        assertTrue(s.run("block " + at).contains("crying_obsidian"));
    }

    @Test
    void threeRaiderWavesWinAWarSeal() {
        Session s = Session.built();
        String at = seal(s);
        // Sneaking while using the seal starts a war battle rather than an offering.
        assertTrue(s.run("tick 20", "sneak on", "useblock " + at).contains("Defend the city"));
        // Each wave is checked for size and target, then killed with 100 damage so that the next
        // 20 ticks spawn the next wave.
        for (int size : new int[] {4, 6, 8}) {
            List<Pillager> wave = raiders(s, "tick 20");
            assertEquals(size, wave.size());
            assertTrue(wave.stream().allMatch(r -> r.getTarget() == s.player()));
            wave.forEach(r -> r.hurt(s.player().damageSources().playerAttack(s.player()), 100));
        }
        assertTrue(s.run("tick 20").contains("Ash Harbor battle won! War Seal + 200 XP."));
        assertEquals(1, s.view().getInt("warSeals"));
        // 4 + 6 + 8 = 18 raiders at 15 XP each is 270, plus 200 for the win, giving 470.
        assertEquals(18 * 15 + 200, s.profile().getInt("xp"));
    }

    @Test
    void ownersDeathOrAnObstructedSquareEndsTheBattle() {
        Session s = Session.built();
        seal(s);
        s.run("/ash war ashharbor");
        assertEquals(4, raiders(s, "tick 20").size());
        // The owner's death ends the battle, and no raiders are left after the next 20 ticks.
        assertEquals(0, raiders(s, "die", "tick 20").size());
        s.run("respawn");
        seal(s);
        BlockPos c = TownService.world(s.game.server, SealService.CENTER);
        // j = 0..3 places stone at x/z offsets (5,-7), (8,-7), (5,-4) and (8,-4) from the centre,
        // inside the battle square.
        for (int j = 0; j < 4; j++) s.player().level().setBlock(c.offset(5 + j % 2 * 3, 0, -7 + j / 2 * 3), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(s.run("/ash war ashharbor", "tick 20").contains("The battlefield is obstructed."));
        assertEquals("", s.view().getString("sealBattle"));
    }

    private static String seal(Session s) {
        BlockPos c = TownService.world(s.game.server, SealService.CENTER);
        // The player stands two blocks east of the seal, so useblock and break can reach it.
        s.run("tp " + (c.getX() + 2) + " " + c.getY() + " " + c.getZ());
        return c.getX() + " " + c.getY() + " " + c.getZ();
    }

    private static List<Pillager> raiders(Session s, String... lines) {
        s.run(lines);
        // Only living pillagers within 20 blocks of the player's box are counted.
        return s.player().serverLevel().getEntitiesOfClass(Pillager.class, s.player().getBoundingBox().inflate(20), Pillager::isAlive);
    }
}
