// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.level.ServerLevel, a dimension on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final long seed;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final WorldBorder worldBorder = new WorldBorder();

    /**
     * Internal: one dimension of the server. {@code previous} is the same dimension of the server that last ran on
     * this world folder (null for a new world): its blocks, block entities, time, spawn and saved data carry on.
     * Its entities are re-added by the server through {@link #addLoadedEntity}.
     */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, ServerLevel previous) {
        super(dimension, false);
        this.server = server;
        this.seed = seed;
        this.dataStorage = new DimensionDataStorage(previous == null ? null : previous.dataStorage);
        if (previous != null) {
            sections.putAll(previous.sections);
            blockEntities.putAll(previous.blockEntities);
            gameTime = previous.gameTime;
            spawn = previous.spawn;
        }
    }

    @Override public MinecraftServer getServer() { return server; }

    public long getSeed() { return seed; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    public WorldBorder getWorldBorder() { return worldBorder; }

    @Override public boolean hasChunkAt(BlockPos pos) { return chunkSource.hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /** An empty column stands on the generator's base height. */
    @Override
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        BlockPos top = super.getHeightmapPos(type, pos);
        if (top.getY() > MIN_Y) return top;
        int base = chunkSource.getGenerator().getBaseHeight(pos.getX(), pos.getZ(), type, this, chunkSource.randomState());
        return new BlockPos(pos.getX(), base + 1, pos.getZ());
    }

    /** The spawn is the overworld's, shared by every dimension. */
    @Override
    public BlockPos getSharedSpawnPos() {
        ServerLevel overworld = server.overworld();
        return overworld == this ? spawn : overworld.getSharedSpawnPos();
    }

    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        ServerLevel overworld = server.overworld();
        if (overworld == this) spawn = pos;
        else overworld.setDefaultSpawnPos(pos, angle);
    }

    /** Nothing is drawn on the server side of the stand-in; returns the number of particles asked for. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        return count;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** A snapshot, so callers may discard entities while iterating. */
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities()); }

    public Entity getEntity(UUID id) {
        for (Entity e : entities()) if (e.getUUID().equals(id)) return e;
        return null;
    }

    /** Internal: re-adds an entity kept from the previous server, posting EntityJoinLevelEvent with loadedFromDisk. */
    public void addLoadedEntity(Entity entity) {
        entity.setLevel(this);
        if (!NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, true)).isCanceled()) entities().add(entity);
    }

    /** Internal: one game tick: time moves on and every entity but the players (ticked by the server) ticks. */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities()))
            if (!(e instanceof ServerPlayer) && !e.isRemoved() && e.level() == this) e.tick();
    }
}
