/*
 * Tests the town loading screen and the one-time English language default. The first test keeps a
 * pending town's loading screen up across Escape and the pause menu until the build ends. The
 * second clears the static flag and the marker file to replay a first launch, then checks that a
 * language chosen later survives a fresh start.
 */
package dev.demir.kingdomsofash.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class LoadingAndLanguageTest {
    @Test
    void loadingScreenFollowsThePendingTownAndEscOpensTheMenu() {
        Session s = Session.start();
        String shown = s.run("tick", "key ESCAPE", "screen");
        for (String part : new String[]{"[screen] TownLoadingScreen", "Searching ocean biomes for Ash Harbor...", "0% • Initial"})
            assertTrue(shown.contains(part), part);
        assertTrue(s.run("key ESCAPE").contains("[screen] PauseScreen"));
        // Clicking closes the pause menu, so the screen becomes none, and the next tick reopens
        // the loading screen because the town is still pending.
        assertTrue(s.run("click 300 100", "tick").endsWith("[screen] none\n[screen] TownLoadingScreen\n"));
        shown = s.run("tick 100", "screen");
        // The regex takes a percentage of 1 to 99, so the build has started but not finished.
        assertTrue(shown.contains("Ash Harbor is being built...") && shown.matches("(?s).* [1-9]\\d?% • Initial.*"));
        s.awaitTown();
        assertTrue(s.run("screen").startsWith("== HUD =="));
    }

    @Test
    void englishIsSetOnceAndALaterChoiceIsKept() throws Exception {
        Session s = Session.start();
        s.run("tick");
        Minecraft mc = Minecraft.getInstance();
        Path dir = mc.gameDirectory.toPath(), marker = dir.resolve("config/kingdomsofash-english-v1.applied");
        // checked is static and the mod loads once per JVM: reset it to start as a first launch
        Field checked = EnglishLanguageDefaults.class.getDeclaredField("checked");
        checked.setAccessible(true);
        // With no marker and en_gb set, the next tick must switch to en_us, create the marker and
        // save options.txt with the lang line first.
        Files.deleteIfExists(marker);
        mc.options.languageCode = "en_gb";
        checked.set(null, false);
        s.run("tick");
        assertEquals("en_us", mc.getLanguageManager().getSelected());
        assertTrue(Files.exists(marker));
        assertTrue(Files.readString(dir.resolve("options.txt")).startsWith("lang:en_us\n"));
        try {
            // The marker now exists, so a fresh start with checked reset must keep de_de; finally
            // restores en_us because the options object is shared.
            mc.options.languageCode = "de_de";
            checked.set(null, false);
            Session.start().run("tick");
            assertEquals("de_de", mc.options.languageCode);
        } finally {
            mc.options.languageCode = "en_us";
        }
    }
}
