/*
 * Checks the mod's key bindings and the HUD by driving a Session with text commands and reading
 * back what it draws. The first test saves the game options and looks for each binding; the second
 * reads the HUD's "x,y text" lines as quest, gold, mana, the H toggle, the HUD scale and the
 * hidden-GUI option change.
 */
package dev.demir.kingdomsofash.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.ClientConfig;
import dev.demir.kingdomsofash.Session;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class KeysAndHudTest {
    @Test
    void sixKeysAreRegisteredWithTheirNamesAndKeys() throws Exception {
        Session.start();
        Minecraft mc = Minecraft.getInstance();
        // Saving writes every binding to options.txt, so a whole line such as
        // "key_key.kingdomsofash.journal:K" proves the binding exists with that key.
        mc.options.save();
        String options = Files.readString(mc.gameDirectory.toPath().resolve("options.txt"));
        for (String key : new String[]{"journal:K", "spell:R", "frost:G", "heal:V", "hud:H", "guide:F8"})
            assertTrue(options.contains("\nkey_key.kingdomsofash." + key + "\n"), key);
    }

    @Test
    void hudShowsCompassTrackerSpellBarAndFollowsToggleAndScale() {
        Session s = Session.built();
        String hud = s.run("screen");
        for (String part : new String[]{"8,350 [F8] Controls", "273,37 25 m", "Ash Harbor Seal • 49 m",
                "Welcome to the Harbor", "Speak to Guard Rolan", "0%  •  Journal [K]", "367,283 F8", "Mana 100/100"})
            assertTrue(hud.contains(part), part);
        // Quest step 1, 70 gold and one cast with R should take mana from 100 to 80 and show the
        // level/gold line and the mob objective.
        hud = s.run("/quest set @s 1", "/ash admin gold @s 70", "tick", "key R", "screen");
        for (String part : new String[]{"256,264 3.0", "Mana 80/100", "253,244 Lv. 1  •  70 Gold", "Defeat hostile mobs: 0/3"})
            assertTrue(hud.contains(part), part);
        // The first H leaves only the controls hint, and the second brings the full HUD back.
        assertEquals("== HUD ==\n8,350 [F8] Controls\n", s.run("key H", "screen"));
        assertTrue(s.run("key H", "screen").contains("Night Watch"));
        // HUD_SCALE is global config, so finally resets it to 1.0 for later tests; at 1.5 the
        // level line moves from 253,244 to 220,205.
        ClientConfig.HUD_SCALE.set(1.5);
        try {
            assertTrue(s.run("screen").contains("220,205 Lv. 1"));
        } finally {
            ClientConfig.HUD_SCALE.set(1.0);
        }
        Minecraft.getInstance().options.hideGui = true;
        assertEquals("== HUD ==\n", s.run("screen"));
        Minecraft.getInstance().options.hideGui = false;
    }
}
