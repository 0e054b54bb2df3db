/*
 * Applies townhouse block changes from ReferenceTownhouse a little at a time on each server tick,
 * and keeps its progress in saved data. Job numbers 0 to 29 encode the city (job / 10) and the
 * building (job % 10). Each job makes two passes over its plan. Phase 0 checks that every target
 * is air or the expected "before" block with no non-empty container, and any failed check skips
 * the whole job. Phase 1 then places the blocks. After the first record reaches job 30, a second
 * record runs every job again with retheme plans.
 */
package dev.demir.kingdomsofash.town;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class ArchitectureUpgrade {
    public static final class State extends SavedData {
        int job;
        int index;
        int phase;
        int skipped;

        static State load(CompoundTag tag, HolderLookup.Provider registries) {
            State state = new State();
            // A job value of 30 means every job in this record has finished.
            state.job = Math.clamp(tag.getInt("job"), 0, 30);
            state.index = Math.max(0, tag.getInt("index"));
            state.phase = Math.clamp(tag.getInt("phase"), 0, 1);
            state.skipped = tag.getInt("skipped");
            return state;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
            tag.putInt("job", job);
            tag.putInt("index", index);
            tag.putInt("phase", phase);
            tag.putInt("skipped", skipped);
            return tag;
        }
    }

    private List<ReferenceTownhouse.Change> plan;
    private int cached = -1;
    private boolean modernCache;

    @SubscribeEvent
    public void stop(ServerStoppedEvent event) {
        plan = null;
        cached = -1;
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        ServerLevel level = server.overworld();
        State state = level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(
                State::new, State::load), "ash_architecture_v037");
        // The second record is used only once the first one has completed.
        boolean modern = state.job >= 30;
        if (modern) {
            state = level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(
                    State::new, State::load), "ash_architecture_v038");
        }
        if (state.job >= 30) {
            return;
        }
        TownState town = TownState.get(server);
        int city = state.job / 10;
        // Nothing happens until the city is ready and detailCity has gone past it.
        if (!town.ready(city) || town.detailCity <= city) {
            return;
        }
        // The plan is rebuilt only when the job or the record changes, because both records use
        // the same job numbers.
        if (cached != state.job || modernCache != modern) {
            plan = modern
                    ? ReferenceTownhouse.retheme(city, town.blueprintVersion, state.job % 10)
                    : ReferenceTownhouse.plan(city, town.blueprintVersion, state.job % 10);
            cached = state.job;
            modernCache = modern;
        }
        BlockPos origin = town.origin(city);
        // Each tick handles at most 250 entries and about 3 ms of work. index is saved, so the
        // next tick resumes where this one stopped.
        int work = 250;
        long deadline = System.nanoTime() + 3_000_000L;
        while (state.index < plan.size() && work-- > 0 && System.nanoTime() < deadline) {
            ReferenceTownhouse.Change entry = plan.get(state.index);
            BlockPos position = origin.offset(entry.pos());
            BlockState current = level.getBlockState(position);
            BlockEntity entity = level.getBlockEntity(position);
            if (state.phase == 0) {
                boolean empty = current.isAir() || current.is(entry.before().getBlock());
                // Any occupied target or non-empty container abandons the job. It counts as
                // skipped, the next job starts from phase 0, and the method returns straight away.
                if (!empty || entity instanceof Container container && !container.isEmpty()) {
                    state.skipped++;
                    state.job++;
                    state.phase = 0;
                    state.index = 0;
                    state.setDirty();
                    return;
                }
            } else {
                // Targets are checked again because the world can change between ticks. Blocks
                // that no longer match are left as they are.
                boolean stillBlank = current.isAir() || current.is(entry.before().getBlock());
                if (stillBlank && (!(entity instanceof Container container) || container.isEmpty())) {
                    // Only the client-update flag is passed, so the change is sent to clients
                    // without neighbour updates.
                    level.setBlock(position, entry.after(), Block.UPDATE_CLIENTS);
                }
            }
            state.index++;
        }
        // For example, a plan of 600 entries takes three ticks per phase (250, 250, 100). The
        // finished pass moves phase 0 to phase 1, or moves phase 1 on to the next job.
        if (state.index >= plan.size()) {
            state.index = 0;
            if (state.phase == 0) {
                state.phase = 1;
            } else {
                state.phase = 0;
                state.job++;
            }
        }
        state.setDirty();
    }
}
