// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.MinecraftServer, the integrated server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    /** The world save: the last stopped server of each world folder, which the next server there carries on from. */
    private static final Map<Path, MinecraftServer> SAVES = new HashMap<>();

    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private int tickCount;

    /** Internal: a server with the overworld, the Nether and the End, carrying on from a stopped server on worldDir. */
    public MinecraftServer(Path worldDir, long seed) {
        this.worldDir = worldDir;
        MinecraftServer previous = SAVES.remove(worldDir);
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END))
            levels.put(key, new ServerLevel(this, key, seed, previous == null ? null : previous.getLevel(key)));
        playerList = new PlayerList(this, previous == null ? null : previous.playerList);
        if (previous != null)
            for (ServerLevel old : previous.getAllLevels())
                for (Entity e : old.getAllEntities()) if (!(e instanceof Player)) getLevel(old.dimension()).addLoadedEntity(e);
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList getPlayerList() { return playerList; }

    public int getTickCount() { return tickCount; }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.getId()).normalize(); }

    public Commands getCommands() { return commands; }

    /** Internal: one server tick. */
    public void tickServer() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : levels.values()) level.tick();
        for (ServerPlayer p : List.copyOf(playerList.getPlayers())) p.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Internal: logs every player out, saves the levels' data and keeps this server as the world save. */
    public void stop() {
        for (ServerPlayer p : List.copyOf(playerList.getPlayers())) playerList.remove(p);
        for (ServerLevel level : levels.values()) level.getDataStorage().save();
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        SAVES.put(worldDir, this);
    }
}
