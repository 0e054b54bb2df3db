// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.storage.DimensionDataStorage, a level's SavedData by name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved tags are kept in memory (no disk format); a new server's storage starts from the previous one's tags. */
public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    /** Internal: a storage reading the tags {@code previous} saved (null for a new world). */
    public DimensionDataStorage(DimensionDataStorage previous) {
        if (previous != null) saved.putAll(previous.saved);
    }

    /** The data kept under {@code name}: loaded through the factory's loader when saved before, else made new. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = loaded.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag == null ? factory.constructor().get() : factory.deserializer().apply(tag.copy(), null);
            loaded.put(name, data);
        }
        return (T) data;
    }

    /** Internal: writes each changed SavedData through its save into the saved tags. */
    public void save() {
        loaded.forEach((name, data) -> {
            if (!data.isDirty()) return;
            saved.put(name, data.save(new CompoundTag(), null));
            data.setDirty(false);
        });
    }
}
