/*
 * Checks that NPC names saved in the older language become English after a server restart. The
 * test gives villagers, a training dummy and a seal raider the markers the renaming reads and old
 * custom names, then restarts and compares names. A villager placed far away keeps its name. The
 * static helpers are also tested to rename a legacy name only in its own slot.
 */
package dev.demir.kingdomsofash.town;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.demir.kingdomsofash.Session;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

class SavedNpcNamesTest {
    @Test
    void olderTurkishNamesBecomeEnglishAfterRestart() {
        Session s = Session.start();
        var level = s.game.server.overworld();
        var town = TownState.get(s.game.server);
        // Marks the town as selected for city 1 and dirty, so the state is saved before the
        // restart.
        town.selected = true;
        town.city = 1;
        town.setDirty();
        // The villagers stand at x 0, 10, 20 and 200; the one at 200 keeps its old name.
        Villager rolan = villager(level, "Muhafız Rolan", 0), guard = villager(level, "Külliman Muhafızı", 10),
                resident = villager(level, "Liman Sakini", 20), far = villager(level, "Liman Sakini", 200);
        // Before the restart Rolan gets a role tag, the guard no AI and invulnerability, the dummy
        // the TRAINING tag and the raider the seal battle keys.
        rolan.getPersistentData().putInt(TownService.ROLE, 0);
        guard.setNoAi(true);
        guard.setInvulnerable(true);
        ArmorStand dummy = new ArmorStand(level, 5, 66, 5);
        dummy.addTag(TownService.TRAINING);
        var raider = EntityType.PILLAGER.create(level);
        raider.getPersistentData().putInt("ash_seal_battle", 0);
        raider.getPersistentData().putUUID("ash_seal_owner", UUID.randomUUID());
        add(level, dummy, "Eğitim Hedefi");
        add(level, raider, "Kül Yağmacısı • 2");
        // Adding the entities renames nothing; only the restart does.
        assertEquals("Muhafız Rolan", name(rolan));
        s.run("restart");
        assertEquals("Guard Rolan", name(rolan));
        assertEquals("Ash Harbor Guard", name(guard));
        assertEquals("Harbor Resident", name(resident));
        assertEquals("Liman Sakini", name(far));
        assertEquals("Training Dummy", name(dummy));
        assertEquals("Ash Raider • 2", name(raider));
    }

    @Test
    void legacyNamesMatchOnlyTheirOwnSlot() {
        // "Kaptan Selin" stays unchanged in slots 2 and 4, and the city name changes only for slot
        // 1.
        assertEquals("Kaptan Selin", GeneratedNpcNames.tutorial("Kaptan Selin", 2));
        assertEquals("Kaptan Selin", GeneratedNpcNames.tutorial("Kaptan Selin", 4));
        assertEquals("Ironhold Merchant", GeneratedNpcNames.cityRole("Demirhisar Tüccarı", 1));
        assertEquals("Demirhisar Tüccarı", GeneratedNpcNames.cityRole("Demirhisar Tüccarı", 3));
        // The trailing number is checked against the slot: "• 3" with 2 is renamed and "• 4" with
        // 2 is not.
        assertEquals("Frost Marauder • 3", GeneratedNpcNames.battle("Ayaz Akıncısı • 3", 2));
        assertEquals("Ayaz Akıncısı • 4", GeneratedNpcNames.battle("Ayaz Akıncısı • 4", 2));
    }

    private static Villager villager(ServerLevel level, String name, int x) {
        Villager v = EntityType.VILLAGER.create(level);
        // Persistence keeps the villagers from despawning before the restart.
        v.setPersistenceRequired();
        v.setPos(x, 66, 0);
        add(level, v, name);
        return v;
    }

    private static void add(ServerLevel level, Entity e, String name) {
        e.setCustomName(Component.literal(name));
        level.addFreshEntity(e);
    }

    private static String name(Entity e) { return e.getCustomName().getString(); }
}
