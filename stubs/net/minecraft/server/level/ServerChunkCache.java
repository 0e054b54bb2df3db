// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.level.ServerChunkCache, which chunks a server level has loaded.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

/** A chunk is loaded within 3 chunks (Chebyshev) of a player in the level or of a chunk a region ticket holds. */
public class ServerChunkCache {
    private static final int VIEW = 3;
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();
    private final RandomState randomState = new RandomState();
    /** Region tickets: packed chunk position to the largest radius asked for there. */
    private final Map<Long, Integer> tickets = new HashMap<>();
    /** Chunks loaded because of a ticket. */
    private final Set<Long> ticketed = new HashSet<>();

    ServerChunkCache(ServerLevel level) { this.level = level; }

    private static long key(int cx, int cz) { return (long) cx << 32 | cz & 0xFFFFFFFFL; }

    public boolean hasChunk(int cx, int cz) {
        if (ticketed.contains(key(cx, cz))) return true;
        for (ServerPlayer p : level.players()) {
            BlockPos at = p.blockPosition();
            if (Math.max(Math.abs((at.getX() >> 4) - cx), Math.abs((at.getZ() >> 4) - cz)) <= VIEW) return true;
        }
        return false;
    }

    /** Holds the chunks within {@code radius} of {@code pos} (tickets never expire in the stand-in). */
    public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int radius, T value) {
        Integer had = tickets.get(key(pos.x, pos.z));
        if (had != null && had >= radius) return;
        tickets.put(key(pos.x, pos.z), radius);
        int r = radius + VIEW;
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) ticketed.add(key(pos.x + dx, pos.z + dz));
    }

    public ChunkGenerator getGenerator() { return generator; }

    public RandomState randomState() { return randomState; }
}
