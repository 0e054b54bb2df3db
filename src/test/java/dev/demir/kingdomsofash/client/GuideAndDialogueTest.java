/*
 * Drives client screens in a built session. The key guide, opened with F8 from the journal, lists
 * the key bindings. It cycles the HUD scale through five steps from 0.75 to 1.75, saving each
 * choice to the client config. It opens video settings and returns to itself, and it closes back
 * to whichever screen opened it. The dialogue screen shows the speaker, the text and a Got it
 * button, adding Set Sail only for action 7. A dialogue sent during the intro is dropped.
 */
package dev.demir.kingdomsofash.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.ClientConfig;
import dev.demir.kingdomsofash.Network;
import dev.demir.kingdomsofash.Session;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class GuideAndDialogueTest {
    @Test
    void guideListsKeysSavesHudScaleAndReturnsToItsParent() throws Exception {
        Session s = Session.built();
        String guide = s.run("key K", "key F8", "screen");
        assertTrue(guide.contains("[K] Kingdom journal / quests") && guide.contains("[F8] Open / close this guide"));
        Path file = Minecraft.getInstance().gameDirectory.toPath().resolve("config/kingdomsofash-client.toml");
        // Each click on the left button steps the scale by 0.25, so starting from 100% the first
        // click gives 125%.
        assertTrue(s.run("click 50 330", "screen").contains("[button HUD: 125%]"));
        assertEquals(1.25, ClientConfig.HUD_SCALE.get());
        // The chosen scale is written to the config file at once, not only on close.
        assertTrue(Files.readString(file).contains("hudScale = 1.25"));
        // 1.5, 1.75, then wraps to 0.75 and 1.0
        assertTrue(s.run("click 50 330", "click 50 330", "click 50 330", "click 50 330", "screen").contains("HUD: 100%"));
        assertTrue(Files.readString(file).contains("hudScale = 1.0"));
        assertTrue(s.run("click 300 330").contains("[screen] VideoSettingsScreen"));
        // Escape from video settings returns to the guide that opened it.
        assertTrue(s.run("key ESCAPE").contains("[screen] KeyGuideScreen"));
        assertTrue(s.run("click 500 330").contains("[screen] JournalScreen"));
        // F8 toggles the guide: opened from the journal, the second press returns to the journal.
        assertTrue(s.run("key F8", "key F8").endsWith("[screen] KeyGuideScreen\n[screen] JournalScreen\n"));
        // Opened with no screen behind it, the guide's second F8 leaves no screen open.
        assertTrue(s.run("key ESCAPE", "key F8", "key F8").endsWith("[screen] KeyGuideScreen\n[screen] none\n"));
    }

    @Test
    void dialogueShowsTextAndSetSailOnlyForActionSeven() {
        Session s = Session.built();
        PacketDistributor.sendToPlayer(s.player(), new Network.Dialogue("Captain Selin", "The tide turns.", 7));
        String shown = s.run("screen");
        for (String part : new String[]{"Captain Selin", "The tide turns.", "[button Got it]", "[button Set Sail]"})
            assertTrue(shown.contains(part), part);
        // While the tutorial is unfinished, Set Sail answers with a hint instead of sailing.
        assertTrue(s.run("click 160 330").contains("Finish the tutorial, then meet Captain Selin"));
        PacketDistributor.sendToPlayer(s.player(), new Network.Dialogue("Guard Rolan", "Hello.", -1));
        // Action -1 leaves the Set Sail button out.
        assertFalse(s.run("screen").contains("Set Sail"));
        assertTrue(s.run("click 50 330").contains("[screen] none"));
    }

    @Test
    void dialogueDuringTheIntroIsDropped() {
        Session s = Session.start();
        s.run("tick");
        PacketDistributor.sendToPlayer(s.player(), new Network.Dialogue("Guard Rolan", "Hello.", -1));
        // The intro screen stays in front, so the dialogue never opened.
        assertTrue(s.run("screen").startsWith("== IntroScreen =="));
    }
}
