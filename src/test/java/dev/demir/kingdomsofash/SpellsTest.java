/*
 * Casts Ember, Frost and Heal from the R, G and V keys in a built world, measuring mana spent with
 * the spent helper. Ember is locked until quest 1, costs 20 and sets the target on fire. Frost
 * costs 25, deals 4 and slows. Heal costs 35, is refused at full health, and brings health to 18
 * after 8 damage. Mana then regenerates over ticks.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class SpellsTest {
    @Test
    void emberFrostAndHealCastFromTheirKeys() {
        Session s = Session.built();
        var p = s.player();
        LivingEntity zombie = EntityType.ZOMBIE.create(p.level());
        var at = p.position().add(p.getLookAngle().scale(4));
        zombie.moveTo(at.x, at.y, at.z, 0, 0);
        p.level().addFreshEntity(zombie);
        // Before First Night the cast is refused, so the zombie keeps its full 20 health.
        assertTrue(s.run("key R", "tick 5").contains("[action bar] Complete First Night to unlock Ember."));
        assertEquals(20, zombie.getHealth());
        s.run("/ash admin quest @s 1", "tick 5");
        assertEquals(20, spent(s, "key R"));
        assertEquals(13.5f, zombie.getHealth());
        assertTrue(zombie.isOnFire());
        // A second cast within 5 ticks is refused while Ember is on cooldown.
        assertTrue(s.run("tick 5", "key R").contains("spell must be off cooldown"));
        float health = zombie.getHealth();
        s.run("tick 5");
        assertEquals(25, spent(s, "key G"));
        assertEquals(health - 4, zombie.getHealth());
        assertTrue(zombie.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(s.run("tick 5", "key V").contains("Your health is already full."));
        s.run("hurt 8", "tick 5");
        assertEquals(35, spent(s, "key V"));
        assertEquals(18, p.getHealth());
        // The negative spend means mana rose: 2 points regenerated over 20 ticks.
        assertEquals(-2, spent(s, "tick 20"));
        s.run("/ash admin restore @s", "tick 20");
        assertEquals(100, s.profile().getInt("mana"));
        s.run("tick 100");
        assertFalse(zombie.isOnFire());
        assertEquals(1.5f, zombie.getHealth()); // 20 - 6.5 ember - 4 frost - 8 burn
    }

    /**
     * Returns mana before minus mana after the line, so a result below zero means mana was gained.
     */
    private static int spent(Session s, String line) {
        int before = s.profile().getInt("mana");
        s.run(line);
        return before - s.profile().getInt("mana");
    }
}
