/*
 * Persists one world-wide record of city placement and build progress as saved data attached to
 * the overworld, so every caller of get shares the same instance. load rebuilds the fields from
 * NBT, clamping the city indices to 0–3 and the counters to non-negative values, and save writes
 * them back under matching keys, with the origin stored as x and z. origin and ready let callers
 * ask, for a given city index, where that city sits and whether it can be used.
 */
package dev.demir.kingdomsofash.town;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class TownState extends SavedData {
    public int blueprintVersion = 1;
    public boolean selected;
    public boolean built;
    public boolean failed;
    public int detailCity;
    public int detailIndex;
    public int originX;
    public int originZ;
    public int search;
    public int city;
    public int box;
    public int offset;

    /**
     * Returns the cached instance, loading it from the named data file or creating an empty one
     * the first time it is requested.
     */
    public static TownState get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(TownState::new, TownState::load), "kingdomsofash_cities_v2");
    }

    private static TownState load(CompoundTag tag, HolderLookup.Provider registries) {
        TownState s = new TownState();
        s.blueprintVersion = tag.getInt("blueprintVersion");
        s.selected = tag.getBoolean("selected");
        s.built = tag.getBoolean("built");
        s.failed = tag.getBoolean("failed");
        // Keeps the stored index within 0–3, whatever the file holds.
        s.detailCity = Math.clamp(tag.getInt("detailCity"), 0, 3);
        s.detailIndex = Math.max(0, tag.getInt("detailIndex"));
        s.originX = tag.getInt("x");
        s.originZ = tag.getInt("z");
        s.search = Math.max(0, tag.getInt("search"));
        s.city = Math.clamp(tag.getInt("city"), 0, 3);
        s.box = Math.max(0, tag.getInt("box"));
        s.offset = Math.max(0, tag.getInt("offset"));
        return s;
    }

    @Override public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("detailCity", detailCity);
        tag.putInt("detailIndex", detailIndex);
        tag.putInt("blueprintVersion", blueprintVersion);
        tag.putBoolean("selected", selected);
        tag.putBoolean("built", built);
        tag.putBoolean("failed", failed);
        tag.putInt("x", originX);
        tag.putInt("z", originZ);
        tag.putInt("search", search);
        tag.putInt("city", city);
        tag.putInt("box", box);
        tag.putInt("offset", offset);
        return tag;
    }

    /**
     * Adds the per-index offsets from CityLayout to the saved origin, with y fixed at 0.
     */
    public BlockPos origin(int i) { return new BlockPos(originX + CityLayout.X[i], 0, originZ + CityLayout.Z[i]); }
    /**
     * True once a town is selected and either everything is built or the build counter has passed
     * this index; with city = 2, indices 0 and 1 are ready and 2 is not unless built is set.
     */
    public boolean ready(int i) { return selected && (built || city > i); }
}
