// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.players.PlayerList, the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /** Logged-out players by UUID (kept over a restart): the next login with that UUID carries on from them. */
    private final Map<UUID, ServerPlayer> away = new HashMap<>();

    /** Internal: the list of a new server, remembering the players who left {@code previous} (may be null). */
    public PlayerList(MinecraftServer server, PlayerList previous) {
        this.server = server;
        if (previous != null) away.putAll(previous.away);
    }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /**
     * Internal: a player joins. A returning player carries on where it left (place, health, inventory, respawn
     * point, attachments); a new one starts at the world spawn. Posts PlayerLoggedInEvent.
     */
    public void placeNewPlayer(ServerPlayer player) {
        ServerPlayer old = away.remove(player.getUUID());
        ServerLevel level = old == null ? server.overworld() : server.getLevel(old.level().dimension());
        if (old == null) {
            BlockPos spawn = level.getSharedSpawnPos();
            player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        } else {
            player.moveTo(old.getX(), old.getY(), old.getZ(), old.getYRot(), old.getXRot());
            player.copyAttachmentsFrom(old, false);
            if (old.getHealth() > 0) player.setHealth(old.getHealth());
            for (int i = 0; i < old.getInventory().getContainerSize(); i++)
                player.getInventory().setItem(i, old.getInventory().getItem(i));
            player.getInventory().selected = old.getInventory().selected;
            if (old.getRespawnPosition() != null)
                player.setRespawnPosition(old.getRespawnDimension(), old.getRespawnPosition(), 0, true, false);
        }
        player.setLevel(level);
        players.add(player);
        level.entities().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Internal: a player leaves (posts PlayerLoggedOutEvent); it is remembered for its next login. */
    public void remove(ServerPlayer player) {
        if (!players.contains(player)) return;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.level().removeEntity(player);
        away.put(player.getUUID(), player);
    }

    /**
     * Internal: a new player object for the same profile at the old one's respawn point (or the world spawn), with
     * full health and the attachments copied on death. Posts PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerLevel level = server.getLevel(old.getRespawnDimension());
        BlockPos pos = old.getRespawnPosition();
        if (level == null || pos == null) {
            level = server.overworld();
            pos = level.getSharedSpawnPos();
        }
        ServerPlayer player = new ServerPlayer(server, level, old.getGameProfile());
        player.permissionLevel = old.permissionLevel;
        player.copyAttachmentsFrom(old, true);
        if (old.getRespawnPosition() != null)
            player.setRespawnPosition(old.getRespawnDimension(), old.getRespawnPosition(), 0, true, false);
        player.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        old.level().removeEntity(old);
        int i = players.indexOf(old);
        if (i >= 0) players.set(i, player);
        else players.add(player);
        level.entities().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }
}
