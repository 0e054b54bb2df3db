/*
 * Plays the opening cinematic for one server-issued session. init checks six stills and the
 * opening sound, stops other audio and starts a wall-clock timer. render draws cross-fading shots
 * paced by IntroTimeline, with letterbox bars, subtitles, titles, fades and a progress bar. tick
 * ends the film on failed resources or once DURATION has passed. finish runs at most once per
 * screen: it records the session for ClientEvents, reports IntroDone, and moves on to the town
 * loading screen or the game.
 */
package dev.demir.kingdomsofash.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.demir.kingdomsofash.IntroTimeline;
import dev.demir.kingdomsofash.KingdomsOfAsh;
import dev.demir.kingdomsofash.Network;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

/** Skippable, scene-paced opening. The wall clock owns the film, not music length. */
public final class IntroScreen extends Screen {
    /**
     * Scene indices 0 to 5 map to shot_1.png to shot_6.png.
     */
    private static final ResourceLocation[] SHOTS = new ResourceLocation[6];

    static {
        for (int index = 0; index < SHOTS.length; index++) {
            SHOTS[index] = KingdomsOfAsh.id("textures/intro/shot_" + (index + 1) + ".png");
        }
    }

    /**
     * Public so the client tick can close this screen once the profile's session differs.
     */
    public final UUID session;
    private SimpleSoundInstance audio;
    private long started;
    private boolean finished;
    private boolean failed;

    public IntroScreen(UUID session) {
        super(Component.literal("The Broken Pact"));
        this.session = session;
    }

    @Override protected void init() {
        // The intro must never become stuck. Keep the skip reachable even after a resize.
        addRenderableWidget(Button.builder(Component.literal("Skip [Esc]"), b -> finish())
                .bounds(Math.max(4, width - 98), 6, 92, 20).build());
        // Release held keys so the player does not keep moving during the cinematic.
        KeyMapping.releaseAll();
        // init runs again on every resize; a nonzero start time means resources and audio are
        // already running and must not restart.
        if (started != 0L) return;
        // Treat a missing required still or sound as a safe skip.
        for (ResourceLocation shot : SHOTS) {
            if (minecraft.getResourceManager().getResource(shot).isEmpty()) {
                failed = true;
                return;
            }
            // Linear filtering without mipmaps smooths the stills as they are zoomed and scaled.
            minecraft.getTextureManager().getTexture(shot).setFilter(true, false);
        }
        if (minecraft.getResourceManager().getResource(KingdomsOfAsh.id("sounds/opening.ogg")).isEmpty()) {
            failed = true;
            return;
        }
        // Music and every other sound are stopped first, so only the opening track plays.
        minecraft.getMusicManager().stopPlaying();
        minecraft.getSoundManager().stop();
        audio = SimpleSoundInstance.forUI(KingdomsOfAsh.OPENING.get(), 1f, 1f);
        // The timer starts here, so scene timing follows the clock even if the audio lags or fails
        // to play.
        started = System.nanoTime();
        minecraft.getSoundManager().play(audio);
    }

    @Override public boolean isPauseScreen() {
        // The world keeps running while the cinematic plays.
        return false;
    }

    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // render() paints its own black backdrop, so the default blur/tint is skipped.
    }

    private double seconds() {
        // Reads 0 before the timer starts and never goes negative.
        return started == 0L ? 0.0 : Math.max(0.0, (System.nanoTime() - started) / 1_000_000_000.0);
    }

    @Override public void tick() {
        // Leave the cinematic when its resources failed to load or its running time is over.
        if (failed) {
            if (minecraft.player != null) {
                minecraft.player.displayClientMessage(
                        Component.literal("Cinematic resources could not load. Returning to the game."), false);
            }
            finish();
            return;
        }
        if (seconds() >= IntroTimeline.DURATION) finish();
    }

    private void finish() {
        // finish is reachable from the skip button, from onClose (Esc), and from tick; the guard
        // keeps IntroDone from being sent twice.
        if (finished) return;
        finished = true;
        // Set before the screen changes, so the next client tick does not reopen this session from
        // a profile still marked as playing.
        ClientEvents.GameEvents.finishedIntro = session;
        // Completion is reported for this exact server-created session.
        if (minecraft.getConnection() != null && minecraft.player != null) {
            PacketDistributor.sendToServer(new Network.IntroDone(session));
        }
        boolean townWaiting = minecraft.player != null
                && minecraft.player.getData(KingdomsOfAsh.PROFILE).getBoolean("townPending");
        // If the town is still pending, the player goes straight to the loading screen instead of
        // briefly seeing the world.
        minecraft.setScreen(townWaiting ? new TownLoadingScreen() : null);
    }

    @Override public void onClose() { finish(); }

    @Override public void removed() {
        // audio stays null when init failed, so nothing is stopped then.
        if (audio != null) minecraft.getSoundManager().stop(audio);
        KeyMapping.releaseAll();
    }

    private void shot(GuiGraphics g, int index, double local, float alpha, int x, int y, int w, int h) {
        double zoom = IntroTimeline.zoom(index, local);
        double direction = index % 2 == 0 ? 1.0 : -1.0;
        // The horizontal drift follows a sine over the first 16 s of the shot and alternates
        // direction by shot index; at w = 1280 and local = 8 it peaks at 18 × 1280 / 2560 = 9 px,
        // and it is back to 0 from 16 s on.
        double drift = direction * 18.0 * Math.sin(Math.min(16.0, local) / 16.0 * Math.PI) / 2560.0 * w;
        g.pose().pushPose();
        g.pose().translate(x + w / 2.0 - drift * zoom, y + h / 2.0, 0);
        // The source art is 1672×941; scaling by w/1672 and h/941 fills the frame at zoom 1, and
        // the following translate by half that size keeps the zoom centred.
        g.pose().scale((float) (w * zoom / 1672), (float) (h * zoom / 941), 1);
        g.pose().translate(-836, -470.5, 0);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.setColor(1, 1, 1, alpha);
        g.blit(SHOTS[index], 0, 0, 0f, 0f, 1672, 941, 1672, 941);
        g.setColor(1, 1, 1, 1);
        g.pose().popPose();
    }

    private void centered(GuiGraphics g, String text, float centreX, float y, float scale, int colour) {
        g.pose().pushPose();
        g.pose().translate(centreX, y, 0);
        g.pose().scale(scale, scale, 1);
        g.drawCenteredString(font, text, 0, 0, colour);
        g.pose().popPose();
    }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        g.fill(0, 0, width, height, 0xFF000000);
        // Largest 16:9 frame that fits; for a 500×250 screen, w = min(500, 444) = 444, h = 249, x
        // = 28, y = 0.
        int w = Math.min(width, (int) (height * 16.0 / 9.0));
        int h = (int) (w * 9.0 / 16.0);
        int x = (width - w) / 2, y = (height - h) / 2;
        double t = Math.min(IntroTimeline.DURATION, seconds());
        int scene = IntroTimeline.scene(t);
        // Scenes start 15 s apart, so local is the time inside the current scene.
        double local = t - scene * 15;

        g.enableScissor(x, y, x + w, y + h);
        if (scene > 0 && local < 1.0) {
            // During the first second of a scene, the previous shot keeps drawing at 15 s and
            // later underneath, while the new one fades in with blend(t).
            shot(g, scene - 1, 15.0 + local, 1, x, y, w, h);
        }
        shot(g, scene, local, (float) IntroTimeline.blend(t), x, y, w, h);
        g.disableScissor();

        // Bars scale with the authored 1080p frame, giving clean film format at any GUI
        // scale rather than leaving a fixed 100px rim on larger interface settings.
        float subtitleScale = Math.max(1f, h / 1080f * 34f / 9f);
        String subtitle = IntroTimeline.subtitle(t);
        List<FormattedCharSequence> subtitleLines = font.split(Component.literal(subtitle),
                Math.max(60, (int) ((w - 24) / subtitleScale)));
        // The band is at least 100/1080 of the frame and grows with line count; at h = 540 the
        // scale is 1.89, so three lines need 3 × 12 × 1.89 + 10 ≈ 78 px.
        int subtitleBand = Math.max((int) (h * 100 / 1080.0), (int) (subtitleLines.size() * 12f * subtitleScale + 10));
        // Top bar is 76/1080 of the frame height.
        g.fill(x, y, x + w, y + (int) (h * 76 / 1080.0), 0xFF000000);
        g.fill(x, y + h - subtitleBand, x + w, y + h, 0xFF000000);

        if (t >= 0.65 && t < 4.6) {
            centered(g, "THE ASH YEARS", width / 2f, y + h * 0.115f, Math.max(0.8f, h / 540f), 0xFFD8C8A7);
        }

        if (t >= 86.0) {
            g.fill(x, y, x + w, y + h, 0x50000000);
            int titleWidth = font.width("KINGDOMS OF ASH");
            float scale = Math.max(1f, Math.min((float) w / (titleWidth + 30), h / 260f));
            centered(g, "KINGDOMS OF ASH", width / 2f, y + h * 0.425f, scale, 0xFFE0CD9A);
            centered(g, "THE BROKEN PACT", width / 2f, y + h * 0.515f, Math.max(0.8f, scale * .55f), 0xFFDDDDD5);
            if (t >= 87.2) {
                centered(g, "YOUR JOURNEY BEGINS", width / 2f, y + h * 0.645f, Math.max(0.8f, scale * .5f), 0xFFDDDDD5);
            }
        }

        if (!subtitle.isEmpty()) {
            g.pose().pushPose();
            g.pose().translate(width / 2f, y + h - subtitleBand + 5, 0);
            g.pose().scale(subtitleScale, subtitleScale, 1);
            int lineY = 0;
            for (FormattedCharSequence line : subtitleLines) {
                g.drawString(font, line, -font.width(line) / 2, lineY, 0xFFF4F1E9, false);
                lineY += 12;
            }
            g.pose().popPose();
        }

        // Fades in from black over the first 1.3 s and out after 88.5 s; at t = 89.25, darkness is
        // 0.5, giving alpha 127.
        double darkness = t < 1.3 ? 1 - t / 1.3 : t > 88.5
                ? (t - 88.5) / 1.5 : 0;
        if (darkness > 0) g.fill(x, y, x + w, y + h, ((int) (Math.clamp(darkness, 0, 1) * 255)) << 24);
        // A 2 px bar across the whole window bottom grows with the fraction of DURATION elapsed.
        g.fill(0, height - 2, (int) (width * t / IntroTimeline.DURATION), height, 0xFFBDA36D);
        // Drawn last, so the skip button sits on top of the bars and fades.
        super.render(g, mouseX, mouseY, partial);
    }
}
