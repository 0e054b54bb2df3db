/*
 * Tests building the harbor town, from the ocean-site search and the waiting player to the late
 * detail pass, plus the blueprint and progress arithmetic. Session tests tick a world and read
 * state through view(); TownService.world converts blueprint-local positions to world positions.
 * The pure tests build Box lists directly and replay their overwrite order with last(), and a
 * saved-data test writes an out-of-range tag to check that TownState clamps it.
 */
package dev.demir.kingdomsofash.town;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.demir.kingdomsofash.Session;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import org.junit.jupiter.api.Test;

class TownBuildTest {
    @Test
    void harborIsBuiltInTheOceanAndReceivesTheWaitingPlayer() {
        Session s = Session.start();
        // Escape after the first tick leaves the loading screen; after 200 more ticks the build
        // has started but not finished.
        s.run("tick", "key ESCAPE", "tick 200");
        assertEquals("Ash Harbor is being built...", s.view().getString("townStatus"));
        int progress = s.view().getInt("townProgress");
        assertTrue(progress > 0 && progress < 100, "" + progress);
        // While the player waits, damage and fall distance are cancelled: hurt 5 leaves health at
        // 20 and fall distance is reset.
        s.player().fallDistance = 9;
        assertTrue(s.run("hurt 5", "tick").contains("health 20.0"));
        assertEquals(0, s.player().fallDistance);
        assertTrue(s.awaitTown().contains("Welcome to the harbor of Ash Harbor."));
        BlockPos start = TownService.world(s.game.server, TownBlueprint.START);
        assertTrue(start.getX() < -112);
        assertEquals(start, s.player().blockPosition());
        assertEquals(start, s.player().serverLevel().getSharedSpawnPos());
        assertTrue(at(s, "block", TownBlueprint.START.below()).contains("planks"));
        List<String> names = new ArrayList<>();
        int golems = 0;
        for (Entity e : s.player().serverLevel().getAllEntities()) {
            if (e.hasCustomName()) names.add(e.getCustomName().getString());
            if (e instanceof IronGolem) golems++;
        }
        assertTrue(names.containsAll(List.of("Guard Rolan", "Captain Selin", "Training Dummy")), "" + names);
        // The finished harbor has 21 named entities and 2 iron golems.
        assertEquals(21, names.size());
        assertEquals(2, golems);
    }

    @Test
    void exhaustedSearchReportsNoSiteUntilRetried() {
        Session s = Session.start();
        // Setting search to 16_384 makes the next tick end the search, reporting no site and
        // leaving the world unchanged.
        TownState.get(s.game.server).search = 16_384;
        assertTrue(s.run("tick").contains("No suitable ocean site was found; the world was left unchanged."));
        assertEquals("No suitable ocean found", s.view().getString("townStatus"));
        assertFalse(s.view().getBoolean("townPending"));
        assertTrue(s.run("/ash harbor").contains("Try /ash admin city retry"));
        // A retry starts the search again, so the town is pending and selected.
        s.run("/ash admin city retry", "tick 100");
        assertTrue(s.view().getBoolean("townPending"));
        assertTrue(TownState.get(s.game.server).selected);
    }

    @Test
    void finishedHarborGetsDetailsAndTownhousesExceptOnOccupiedSpots() {
        Session s = Session.start();
        s.run("tick", "key ESCAPE");
        for (int i = 0; i < 4000 && !TownService.ready(s.game.server); i++) s.run("tick");
        // Stone goes on one spot before the detail pass; after 300 ticks the spot next to it has
        // planks, but the stone stays.
        s.run(at(s, "setblock", new BlockPos(-65, 69, -12)) + " minecraft:stone", "tick 300");
        BlockPos home1 = new BlockPos(-49, 75, -15);
        assertTrue(at(s, "block", new BlockPos(-64, 69, -12)).contains("spruce_planks"));
        assertTrue(at(s, "block", home1).contains("spruce_stairs"));
        // The townhouse block at home1 starts as spruce stairs and should become brick stairs
        // within at most 60 × 100 ticks.
        for (int i = 0; i < 60 && !at(s, "block", home1).contains("brick_stairs"); i++) s.run("tick 100");
        assertTrue(at(s, "block", home1).contains("brick_stairs"));
        assertTrue(at(s, "block", new BlockPos(-47, 72, -5)).contains("spruce_trapdoor"));
        assertTrue(at(s, "block", new BlockPos(-65, 69, -12)).contains("stone"));
        assertTrue(at(s, "block", new BlockPos(-70, 75, -14)).contains("air"));
    }

    @Test
    void savedStateLoadsClamped() throws Exception {
        var dir = Files.createTempDirectory("old-world");
        MinecraftServer old = new MinecraftServer(dir, 1);
        CompoundTag tag = new CompoundTag();
        for (String key : List.of("detailCity", "detailIndex", "search", "box", "offset")) tag.putInt(key, -5);
        tag.putInt("city", 9);
        // The anonymous SavedData only writes the prepared tag under the state's key; its loader
        // returns null because this server never reads it back.
        old.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(() -> new SavedData() {
            @Override public CompoundTag save(CompoundTag t, net.minecraft.core.HolderLookup.Provider r) { return tag; }
        }, (t, r) -> null), "kingdomsofash_cities_v2").setDirty();
        old.stop();
        TownState s = TownState.get(new MinecraftServer(dir, 1));
        // The negatives load as 0 and city 9 as 3; blueprintVersion was never written and loads as
        // 0.
        assertEquals(List.of(0, 0, 0, 0, 0, 3, 0), List.of(s.blueprintVersion, s.detailCity, s.detailIndex, s.search, s.box, s.city, s.offset));
    }

    @Test
    void progressAndBoxCells() {
        var stone = Blocks.STONE.defaultBlockState();
        // Bounds are inclusive: x 1..3, y 2..4 and z 3..6 give 3 × 3 × 4 = 36 cells, and a
        // one-point box has 1.
        var box = new TownBlueprint.Box(1, 2, 3, 3, 4, 6, stone);
        assertEquals(36, box.volume());
        assertEquals(1, new TownBlueprint.Box(0, 0, 0, 0, 0, 0, stone).volume());
        // at() walks x fastest, then z, then y: index 1 is x+1, index 3 is z+1 after 3 x values,
        // and index 12 is y+1 after a 3 × 4 layer.
        assertEquals(List.of(new BlockPos(2, 2, 3), new BlockPos(1, 2, 4), new BlockPos(1, 3, 3)), List.of(box.at(1), box.at(3), box.at(12)));
        var boxes = List.of(new TownBlueprint.Box(0, 0, 0, 9, 0, 9, stone), new TownBlueprint.Box(0, 0, 0, 9, 2, 9, stone));
        // The boxes hold 100 and 300 cells, 400 in all; box 1, cell 150 gives 250/400 = 62.5,
        // which becomes 62. Cell 999 in box 0 is capped at 100 (25%), and an index past the last
        // box or an empty list gives 100.
        assertEquals(62, BuildProgress.percent(boxes, 1, 150));
        assertEquals(25, BuildProgress.percent(boxes, 0, 999));
        assertEquals(100, BuildProgress.percent(boxes, 2, 0));
        assertEquals(100, BuildProgress.percent(List.of(), 0, 0));
    }

    @Test
    void citadelWalkwayLiesOnItsPlatformClearOfTheTowerLadder() {
        List<TownBlueprint.Box> boxes = new TownBlueprint(1, true).boxes();
        assertTrue(last(boxes, new BlockPos(0, 73, -37)).is(Blocks.SPRUCE_PLANKS));
        assertTrue(last(boxes, new BlockPos(20, 74, -37)).is(Blocks.SPRUCE_FENCE));
        // The ladder column at x 33, z -37 must stay ladder from y 74 to 96, with no walkway box
        // overwriting it.
        for (int y = 74; y <= 96; y++) assertTrue(last(boxes, new BlockPos(33, y, -37)).is(Blocks.LADDER), "y " + y);
    }

    /** The state that the last box covering pos places there, as the build leaves it. */
    private static BlockState last(List<TownBlueprint.Box> boxes, BlockPos pos) {
        // Positions that no box covers read as air.
        BlockState state = Blocks.AIR.defaultBlockState();
        for (TownBlueprint.Box b : boxes)
            if (pos.getX() >= b.x1() && pos.getX() <= b.x2() && pos.getY() >= b.y1() && pos.getY() <= b.y2()
                    && pos.getZ() >= b.z1() && pos.getZ() <= b.z2()) state = b.state();
        return state;
    }

    private static String at(Session s, String verb, BlockPos local) {
        // Turns a blueprint-local position into world coordinates; "block" queries run at once,
        // and other verbs return the command line for the caller to run.
        BlockPos p = TownService.world(s.game.server, local);
        String line = verb + " " + p.getX() + " " + p.getY() + " " + p.getZ();
        return verb.equals("block") ? s.run(line) : line;
    }
}
