/*
 * Checks first login and relog. A new profile is marked as introduced, with the intro playing
 * under a session id and the town and tutorial queued. A relog while town placement has failed
 * reports the failure, clears townPending and removes any old notice. The intro screen suppresses
 * other sounds, ignores an IntroDone packet with the wrong session id, and on Escape moves to the
 * town loading screen. While the intro runs the player takes no damage until killed, and the intro
 * ends on its own by timeout.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.town.TownState;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class LoginAndIntroTest {
    @Test
    void firstLoginStartsIntroAndTownThenRelogResumesIt() {
        Session s = Session.start();
        CompoundTag view = s.view();
        assertTrue(view.getBoolean("introduced"));
        assertTrue(view.getBoolean("introPlaying") && view.hasUUID("introSession"));
        assertTrue(view.getBoolean("townPending") && view.getBoolean("tutorialStarted"));
        // Marking the town state as failed makes the next relog report that no site was found.
        TownState.get(s.game.server).failed = true;
        s.profile().putString("notice", "old");
        assertTrue(s.run("relog").contains("No suitable unoccupied ocean site was found."));
        assertFalse(s.profile().getBoolean("townPending"));
        assertFalse(s.profile().contains("notice"));
    }

    @Test
    void introPlaysAloneUntilSkipped() {
        Session s = Session.start();
        assertTrue(s.run("tick", "screen").contains("[button Skip [Esc]]"));
        SoundManager sounds = Minecraft.getInstance().getSoundManager();
        sounds.play(SimpleSoundInstance.forUI(SoundEvents.PLAYER_LEVELUP, 1, 1));
        // Only the opening music is playing, so the level-up sound started during the intro was
        // suppressed.
        assertEquals(List.of(KingdomsOfAsh.id("opening")), sounds.playing().stream().map(SoundInstance::getLocation).toList());
        // A random session id does not match the one stored at login, so introPlaying stays set.
        PacketDistributor.sendToServer(new Network.IntroDone(UUID.randomUUID()));
        assertTrue(s.profile().getBoolean("introPlaying"));
        assertTrue(s.run("key ESCAPE").contains("[screen] TownLoadingScreen"));
        assertEquals(1, s.profile().getInt("introSeen"));
        // Once introSeen is 1, a relog no longer reopens the intro screen.
        assertFalse(s.run("relog", "tick").contains("IntroScreen"));
    }

    @Test
    void introProtectsUntilKilledAndTimesOut() {
        Session s = Session.start();
        s.profile().putBoolean("townPending", false);
        // The 5 damage is ignored while the intro plays, leaving health at 20.
        assertTrue(s.run("hurt 5").contains("health 20.0"));
        assertTrue(s.run("die").contains("you died"));
        s.run("respawn", "tick 2399");
        // After respawn and 2399 ticks the intro has not yet timed out.
        assertEquals(0, s.profile().getInt("introSeen"));
        assertTrue(s.run("tick").contains("[screen] none"));
        // One more tick ends the intro by timeout, closing the screen and setting introSeen.
        assertEquals(1, s.profile().getInt("introSeen"));
    }
}
