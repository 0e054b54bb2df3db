/*
 * Persists seal progress as a single saved-data record in the overworld. The record holds three
 * small counters and three battle slots, and each slot has an owner, a wave, an expiry time and a
 * set of enemy UUIDs. get creates the record or loads it; load masks or clamps what it reads, and
 * save writes each slot as a nested compound. Callers change the public fields directly, so they
 * must mark the record dirty for the change to be written.
 */
package dev.demir.kingdomsofash.seals;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class SealState extends SavedData {
    /**
     * There are exactly three slots, indexed 0 to 2, which matches the fixed loops in load and
     * save.
     */
    public final Battle[] battles = {new Battle(), new Battle(), new Battle()};
    public int installed;
    public int closed;
    public int offerings;

    public static final class Battle {
        public UUID owner;
        public int wave;
        public long expires;
        public final Set<UUID> enemies = new HashSet<>();

        /**
         * Returns a slot to its empty state: no owner, wave 0, no expiry and no enemies.
         */
        public void clear() {
            owner = null;
            wave = 0;
            expires = 0;
            enemies.clear();
        }
    }

    public static SealState get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new Factory<>(SealState::new, SealState::load), "ash_seals_v1");
    }

    private static SealState load(CompoundTag tag, HolderLookup.Provider registries) {
        SealState state = new SealState();
        // "& 7" keeps only the low three bits, so these values load as 0 to 7; for example, a
        // stored 9 loads as 1.
        state.installed = tag.getInt("installed") & 7;
        state.closed = tag.getInt("closed") & 7;
        // "& 63" limits offerings to 0 to 63; for example, a stored 70 loads as 6.
        state.offerings = tag.getInt("offerings") & 63;
        for (int i = 0; i < 3; i++) {
            CompoundTag data = tag.getCompound("battle" + i);
            Battle battle = state.battles[i];
            // owner stays null when the key is missing, which mirrors save leaving it out for a
            // null owner.
            if (data.hasUUID("owner")) {
                battle.owner = data.getUUID("owner");
            }
            battle.wave = Math.clamp(data.getInt("wave"), 0, 3);
            battle.expires = data.getLong("expires");
            // Entries without an "id" UUID are skipped. Duplicate ids collapse into a single entry
            // in the set.
            for (Tag entry : data.getList("enemies", Tag.TAG_COMPOUND)) {
                CompoundTag item = (CompoundTag) entry;
                if (item.hasUUID("id")) {
                    battle.enemies.add(item.getUUID("id"));
                }
            }
        }
        return state;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("installed", installed);
        tag.putInt("closed", closed);
        tag.putInt("offerings", offerings);
        for (int i = 0; i < 3; i++) {
            Battle battle = battles[i];
            CompoundTag data = new CompoundTag();
            if (battle.owner != null) {
                data.putUUID("owner", battle.owner);
            }
            data.putInt("wave", battle.wave);
            data.putLong("expires", battle.expires);
            ListTag enemies = new ListTag();
            for (UUID id : battle.enemies) {
                CompoundTag item = new CompoundTag();
                item.putUUID("id", id);
                enemies.add(item);
            }
            data.put("enemies", enemies);
            tag.put("battle" + i, data);
        }
        return tag;
    }
}
