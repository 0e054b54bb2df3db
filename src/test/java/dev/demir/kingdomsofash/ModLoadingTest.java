/*
 * Checks that a launched game registers the mod's content. A new player starts at schema 1 with
 * full mana and thirst. The seal items and the opening sound carry the mod's ids, and saving the
 * HUD scale writes the client config file. The test ends by showing that gold survives death and
 * respawn in both the profile and the client view.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.seals.SealItems;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void newPlayerGetsRegisteredModContent() throws Exception {
        Session s = Session.start();
        assertEquals(1, s.view().getInt("schema"));
        assertEquals(100, s.view().getInt("mana"));
        assertEquals(100, s.view().getInt("thirst"));
        assertEquals("kingdomsofash:war_seal", BuiltInRegistries.ITEM.getKey(SealItems.WAR.get()).toString());
        assertEquals("kingdomsofash:dragon_seal", BuiltInRegistries.ITEM.getKey(SealItems.DRAGON.get()).toString());
        assertEquals(KingdomsOfAsh.id("opening"), KingdomsOfAsh.OPENING.get().getLocation());
        // Saving creates the client config file, so the hudScale key can be read back from disk.
        ClientConfig.HUD_SCALE.save();
        assertTrue(Files.readString(Minecraft.getInstance().gameDirectory.toPath()
                .resolve("config/kingdomsofash-client.toml")).contains("hudScale = "));
        // Gold is set before dying, so both the server profile and the resynced view must still
        // hold 250 after respawn.
        s.run("/ash admin gold @s 250", "die", "respawn");
        assertEquals(250, s.profile().getInt("gold"));
        assertEquals(250, s.view().getInt("gold"));
    }
}
