// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.Minecraft, the single-player client.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    /** Internal: the fixed GUI size every screen is laid out in and drawn at. */
    public static final int GUI_WIDTH = 640, GUI_HEIGHT = 362;
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public Options options;
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public File gameDirectory;

    private final Map<ResourceKey<Level>, ClientLevel> levels = new HashMap<>();
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final LanguageManager languageManager;
    private MinecraftServer server;
    private final ClientPacketListener connection = new ClientPacketListener();

    private Minecraft() {
        try {
            gameDirectory = Files.createTempDirectory("minecraft").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        options = new Options(this);
        languageManager = new LanguageManager(options.languageCode);
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Internal: the launcher points the client at its game folder; options.txt there is read again. */
    public void setGameDirectory(File dir) {
        gameDirectory = dir;
        options.load();
        languageManager.setSelected(options.languageCode);
    }

    public void setScreen(Screen next) {
        Screen old = screen;
        screen = next;
        if (old != null) old.removed();
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public MinecraftServer getSingleplayerServer() { return server; }

    /** Internal: the launcher hands over the integrated server. */
    public void setSingleplayerServer(MinecraftServer server) { this.server = server; }

    /** Internal: one client tick. */
    public void tick() {
        mirror();
        if (screen != null) screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Copies the server player's place, facing, dimension, health and game mode to the client player. */
    private void mirror() {
        if (player == null || server == null) return;
        ServerPlayer sp = server.getPlayerList().getPlayer(player.getUUID());
        if (sp == null) return;
        if (level != null) levels.put(level.dimension(), level);
        ClientLevel target = levels.computeIfAbsent(sp.level().dimension(), ClientLevel::new);
        if (level != target) {
            level = target;
            player.setLevel(target);
        }
        player.moveTo(sp.getX(), sp.getY(), sp.getZ(), sp.getYRot(), sp.getXRot());
        player.setHealth(sp.getHealth());
        player.spectator = sp.spectator;
    }

    /** Connected while a player is in the world. */
    public ClientPacketListener getConnection() { return player == null ? null : connection; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public TextureManager getTextureManager() { return textureManager; }

    public SoundManager getSoundManager() { return soundManager; }

    public MusicManager getMusicManager() { return musicManager; }

    public LanguageManager getLanguageManager() { return languageManager; }

    /** Resources live on the classpath, so a reload has nothing to wait for. */
    public CompletableFuture<Void> reloadResourcePacks() {
        return CompletableFuture.completedFuture(null);
    }

    /** The client is single-threaded: the task runs at once. */
    public void execute(Runnable task) { task.run(); }

    /** No loading overlay is ever shown. */
    public Object getOverlay() { return null; }
}
