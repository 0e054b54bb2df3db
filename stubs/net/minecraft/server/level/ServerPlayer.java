// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The server's copy of a logged-in player. */
public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** Internal: the operator level given to its command source (4 for the launcher's player). */
    public int permissionLevel;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;
    private float respawnAngle;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public MinecraftServer getServer() { return server; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, server, permissionLevel); }

    /** Sets the respawn point; a null position resets it to the world spawn. */
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = pos == null ? Level.OVERWORLD : dimension;
        respawnPosition = pos;
        respawnAngle = angle;
    }

    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }

    /** The respawn point, or null for the world spawn. */
    public BlockPos getRespawnPosition() { return respawnPosition; }

    public float getRespawnAngle() { return respawnAngle; }

    /**
     * Moves the player; into another dimension only if EntityTravelToDimensionEvent is not
     * cancelled, and then posts PlayerChangedDimensionEvent.
     */
    @Override
    public void teleportTo(ServerLevel to, double x, double y, double z, float yaw, float pitch) {
        ResourceKey<Level> from = level().dimension();
        if (from != to.dimension()
                && NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, to.dimension())).isCanceled()) return;
        super.teleportTo(to, x, y, z, yaw, pitch);
        if (from != to.dimension()) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, to.dimension()));
    }

    /** Internal: one player tick between PlayerTickEvent.Pre and Post. */
    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
