/*
 * Covers kill rewards and the camp. Hostile kills grant 15 xp each and count toward Night Watch,
 * which stops at three; passive kills grant nothing. Kill credit reaches the player both from a
 * direct attack and from an Ember burn, and a burn still credits the caster after the plain
 * 100-tick credit has ended. The camp test walks the founding rules and then trades within 32
 * blocks of the camp.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class KillAndCampTest {
    @Test
    void hostileKillsGiveXpAndCountNightWatchToThree() {
        Session s = Session.start();
        s.run("/ash admin quest @s 1");
        // Four hostile kills give 4 x 15 = 60 xp, while the Night Watch count stays at 3.
        String out = s.run("slay minecraft:zombie", "slay minecraft:zombie", "slay minecraft:skeleton", "slay minecraft:zombie");
        assertTrue(out.contains("Night Watch: 3 / 3 — Claim your reward in the journal."));
        assertEquals(3, s.profile().getInt("kills"));
        assertEquals(60, s.profile().getInt("xp"));
        s.run("slay minecraft:cow");
        // A cow is not hostile, so xp stays at 60.
        assertEquals(60, s.profile().getInt("xp"));
    }

    @Test
    void killCreditAndEmberBurnCreditTheCaster() {
        Session s = Session.start();
        var p = s.player();
        LivingEntity hit = EntityType.ZOMBIE.create(p.level()), burnt = EntityType.ZOMBIE.create(p.level());
        p.level().addFreshEntity(hit);
        p.level().addFreshEntity(burnt);
        hit.hurt(p.damageSources().playerAttack(p), 5);
        hit.kill();
        // The zombie dies after taking the player's attack, so its kill is credited: 15 xp.
        assertEquals(15, s.profile().getInt("xp"));
        burnt.setHealth(13);
        ServerGameplay.applySpellHit(p, burnt, false);
        s.run("tick 110");
        // After 110 ticks the burning zombie, set to 13 health, is still alive.
        assertTrue(burnt.isAlive());
        s.run("tick 20"); // burn kills after the 100-tick kill credit ran out
        assertFalse(burnt.isAlive());
        // The burn kill is credited to the caster as well: 15 + 15 = 30.
        assertEquals(30, s.profile().getInt("xp"));
    }

    @Test
    void campIsFoundedBesideAFireAndTradesNearby() {
        Session s = Session.built();
        s.run("/ash admin quest @s 1", "/ash admin gold @s 100", "give minecraft:oak_planks 32", "give minecraft:oak_log 8");
        // With 100 gold and 32 planks but no cobblestone, the claim is refused and all the
        // requirements are listed.
        assertTrue(s.act(2).contains("Camp requirements: First Night, 60 gold, 32 planks and 32 cobblestone."));
        s.run("give minecraft:cobblestone 32");
        // Materials are now met, so the remaining rule is standing near a lit campfire; trading
        // fails because no camp exists yet.
        assertTrue(s.act(2).contains("Stand within 4 blocks of a lit campfire"));
        assertTrue(s.act(3).contains("Stand within 32 blocks of your camp to trade."));
        var at = s.player().blockPosition();
        s.run("setblock " + (at.getX() + 3) + " " + at.getY() + " " + at.getZ() + " minecraft:campfire");
        assertTrue(s.act(2).contains("Camp established!"));
        // Founding costs 60 of the 100 gold and consumes the 32 planks and 32 cobblestone.
        assertEquals(40, s.profile().getInt("gold"));
        assertEquals(0, s.view().getInt("planks") + s.view().getInt("stone"));
        assertTrue(s.act(3).contains("Sold 8 logs: +12 gold."));
        assertTrue(s.act(4).contains("Bought 3 bread: -8 gold."));
        // 40 + 12 from the logs - 8 for the bread = 44.
        assertEquals(44, s.profile().getInt("gold"));
        assertEquals(0, s.view().getInt("logs"));
        assertEquals(3, s.view().getInt("bread"));
        s.run("tp " + (at.getX() + 40) + " " + at.getY() + " " + at.getZ());
        assertTrue(s.act(4).contains("Stand within 32 blocks of your camp to trade."));
        // 40 blocks away is past the 32-block limit, so no trade happens and gold stays at 44.
        assertEquals(44, s.profile().getInt("gold"));
    }
}
