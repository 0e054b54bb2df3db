/*
 * Registers the mod's six key mappings and the survival HUD layer on the mod bus. At client setup
 * it installs a dialogue receiver that opens a DialogueScreen unless an IntroScreen is showing.
 * The nested GameEvents class runs on the game bus: each client tick it reads the player's synced
 * profile to open or close the intro and town loading screens, and it counts down three cooldowns.
 * It then turns queued key presses into screens, server actions or the HUD toggle. IntroScreen
 * writes finishedIntro when it ends, and the tick reads it so the same session does not reopen.
 */
package dev.demir.kingdomsofash.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.demir.kingdomsofash.KingdomsOfAsh;
import dev.demir.kingdomsofash.Network;

import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * Keys, their on-screen names, and the client-side event hooks live together.
 * Players rebind in Minecraft's standard Controls menu; every prompt reads the
 * current binding instead of duplicating the factory default.
 */
@EventBusSubscriber(modid = "kingdomsofash", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientEvents {
    /**
     * Builds the translation key "key.kingdomsofash.<name>" as a keyboard keysym; one shared
     * category keeps all six together in the Controls menu.
     */
    private static KeyMapping key(String name, int code) {
        return new KeyMapping("key.kingdomsofash." + name, InputConstants.Type.KEYSYM, code, "key.categories.kingdomsofash");
    }

    public static final KeyMapping JOURNAL = key("journal", GLFW.GLFW_KEY_K);
    public static final KeyMapping SPELL = key("spell", GLFW.GLFW_KEY_R);
    public static final KeyMapping FROST = key("frost", GLFW.GLFW_KEY_G);
    public static final KeyMapping HEAL = key("heal", GLFW.GLFW_KEY_V);
    public static final KeyMapping HUD = key("hud", GLFW.GLFW_KEY_H);
    public static final KeyMapping GUIDE = key("guide", GLFW.GLFW_KEY_F8);
    /**
     * Registration walks this array, so a key missing from it never shows up in Controls.
     */
    public static final KeyMapping[] ALL = {JOURNAL, SPELL, FROST, HEAL, HUD, GUIDE};

    /** Whether the immersive survival HUD (top tasks, compass, supplies) is visible (H to toggle). */
    public static boolean hudVisible = true;

    /** Current physical key name, so every prompt automatically follows rebinding. */
    public static String label(KeyMapping k) {
        // The translated message follows the live binding; after rebinding GUIDE from F8 to F7,
        // every prompt built here reads F7.
        return k.getTranslatedKeyMessage().getString();
    }

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent e) {
        for (KeyMapping k : ALL) {
            e.register(k);
        }
    }

    @SubscribeEvent
    public static void layers(RegisterGuiLayersEvent e) {
        e.registerAboveAll(KingdomsOfAsh.id("survival"), AshHud::render);
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // The receiver is installed on the main thread; a dialogue arriving while the intro is
        // open is dropped rather than replacing the cinematic.
        e.enqueueWork(() -> Network.dialogueReceiver = d -> {
            var mc = Minecraft.getInstance();
            if (!(mc.screen instanceof IntroScreen)) mc.setScreen(new DialogueScreen(d));
        });
    }

    @EventBusSubscriber(modid = "kingdomsofash", value = Dist.CLIENT)
    public static final class GameEvents {
        /**
         * Session the client last ended; while the profile still reports that session as playing,
         * this stops the tick from opening it again.
         */
        public static UUID finishedIntro;

        @SubscribeEvent
        public static void sound(PlaySoundEvent e) {
            // Setting the sound to null cancels it, so during the intro only the sound whose
            // location is the opening track is heard.
            if (Minecraft.getInstance().screen instanceof IntroScreen
                    && !e.getOriginalSound().getLocation().equals(KingdomsOfAsh.id("opening"))) {
                e.setSound(null);
            }
        }

        @SubscribeEvent
        public static void tick(ClientTickEvent.Post e) {
            var mc = Minecraft.getInstance();
            if (mc.player != null) {
                var d = mc.player.getData(KingdomsOfAsh.PROFILE);
                // The synced profile opens the server-made session once, and closes an open intro only
                // when that session is no longer playing.
                UUID intro = d.getBoolean("introPlaying") && d.hasUUID("introSession") ? d.getUUID("introSession") : null;
                // Example: the player skips session A and finishedIntro becomes A; the profile may
                // still say A is playing, but no new IntroScreen opens until a different session
                // appears.
                if (intro != null && !intro.equals(finishedIntro) && !(mc.screen instanceof IntroScreen)) mc.setScreen(new IntroScreen(intro));
                else if (mc.screen instanceof IntroScreen open && !open.session.equals(intro)) mc.setScreen(null);
                for (String key : new String[]{"cooldown", "frostCooldown", "healCooldown"}) {
                    // Only the client's copy of the profile is decremented, one per tick and never
                    // below zero; a value of 20 reaches zero after 20 ticks.
                    if (d.getInt(key) > 0) d.putInt(key, d.getInt(key) - 1);
                }
                // Show the town loading screen while the server reports the town as pending.
                if (d.getBoolean("townPending") && mc.screen == null) mc.setScreen(new TownLoadingScreen());
                // Only a TownLoadingScreen is closed here, so any other screen the player opened
                // stays up.
                if (!d.getBoolean("townPending") && mc.screen instanceof TownLoadingScreen) mc.setScreen(null);
            }
            // Forget the finished intro once there is no local player.
            if (mc.player == null) finishedIntro = null;
            // consumeClick yields once per queued press, so each loop drains every press since the
            // last tick; presses made while a screen is open are used up and ignored, not replayed
            // later.
            while (GUIDE.consumeClick()) {
                if (mc.player != null && mc.screen == null) mc.setScreen(new KeyGuideScreen(null));
            }
            while (JOURNAL.consumeClick()) if (mc.player != null && mc.screen == null) mc.setScreen(new JournalScreen());
            while (SPELL.consumeClick()) send(mc, Network.Action.CAST);
            while (FROST.consumeClick()) send(mc, Network.Action.FROST);
            while (HEAL.consumeClick()) send(mc, Network.Action.HEAL);
            while (HUD.consumeClick()) {
                // The toggle is ignored while any screen is open, so typing H in a text field does
                // not hide the HUD.
                if (mc.screen == null) hudVisible = !hudVisible;
            }
        }

        /**
         * Same guard as the screen keys: no action packet is sent without a player or while a
         * screen is open.
         */
        private static void send(Minecraft mc, int action) {
            if (mc.player != null && mc.screen == null) {
                PacketDistributor.sendToServer(new Network.Action(action));
            }
        }
    }
}
