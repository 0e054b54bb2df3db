/*
 * Builds a harbor city and two further cities in the overworld, then moves waiting players into
 * them. While any online player has "townPending" set, the server tick searches random candidate
 * points near spawn for an untouched ocean site whose city offsets reach land. Once a site is
 * chosen, the tick places the current city's blocks box by box, with progress saved in TownState.
 * After each city finishes, populate spawns its inhabitants and arrive teleports players who were
 * waiting for it. decorate then adds detail blocks to finished cities. Commands, NPC clicks and
 * NPC loading lead into requestCity, Tutorial and renamed saved NPCs.
 */
package dev.demir.kingdomsofash.town;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.demir.kingdomsofash.KingdomsOfAsh;
import dev.demir.kingdomsofash.ServerGameplay;
import dev.demir.kingdomsofash.TanCompat;
import dev.demir.kingdomsofash.seals.SealService;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class TownService {
    /**
     * Dimension compared in arrive: a player whose respawn dimension is this one gets the harbor
     * as the new respawn point.
     */
    public static final ResourceKey<Level> COAST = ResourceKey.create(Registries.DIMENSION, KingdomsOfAsh.id("coast"));
    /**
     * Persistent-data key holding a tutorial villager's index 0..3. populate sets it only in city
     * 0, and interact and translateSavedNpc read it.
     */
    public static final String ROLE = "ash_role";
    public static final String TRAINING = "ash_training";
    public static final String[] NAMES = GeneratedNpcNames.TUTORIAL;
    /**
     * Offsets from a city origin. The index picks the profession in populate, and NPC[3] is the
     * pier spot depart checks against.
     */
    public static final BlockPos[] NPC = {
        new BlockPos(8, 66, 46), new BlockPos(21, 66, 2), new BlockPos(-27, 66, 15), new BlockPos(19, 66, 63)
    };
    /**
     * In-memory cache of the current city's block list, rebuilt in tick whenever plannedCity
     * differs from the saved city; -1 forces a rebuild. Build progress itself lives in TownState,
     * not here.
     */
    private static TownBlueprint plan;
    private static List<TownBlueprint.Box> boxes;
    private static int plannedCity = -1;
    /**
     * Recomputed every 20 ticks by tick and read by progress().
     */
    private static int percent;

    @SubscribeEvent
    public void stopped(ServerStoppedEvent e) {
        // These statics outlive a server instance within the same JVM, so they are reset here and
        // the next server rebuilds them from its own TownState.
        plan = null;
        boxes = null;
        plannedCity = -1;
        percent = 0;
    }

    public static boolean ready(MinecraftServer s) {
        return TownState.get(s).ready(0);
    }

    public static int progress() {
        return percent;
    }

    public static BlockPos world(MinecraftServer s, BlockPos local) {
        // Offsets are relative to the harbor (city 0) origin, e.g. world(s, NPC[3]) gives the pier
        // position depart uses.
        return TownState.get(s).origin(0).offset(local);
    }

    public static void addView(ServerPlayer p, CompoundTag view) {
        var s = TownState.get(p.getServer());
        var cities = new ListTag();
        // Markers are only added once a site is selected, and only for cities whose blocks are
        // finished; the harbor origin is sent for the same reason.
        if (s.selected) {
            view.putLong("harborOrigin", s.origin(0).asLong());
            for (int i = 0; i < 3; i++) {
                if (s.ready(i)) {
                    var city = new CompoundTag();
                    city.putString("name", CityLayout.NAMES[i] + " Seal");
                    city.putString("dimension", Level.OVERWORLD.location().toString());
                    city.putLong("pos", s.origin(i).offset(SealService.CENTER).asLong());
                    cities.add(city);
                }
            }
        }
        view.put("cityMarkers", cities);
        // Status priority is failed, then still searching, then all built, then the city in
        // progress; Math.min keeps the name index at most 2.
        view.putString(
                "townStatus",
                s.failed
                        ? "No suitable ocean found"
                        : !s.selected
                                ? "Searching ocean biomes for Ash Harbor..."
                                : s.built
                                        ? "All cities are built"
                                        : CityLayout.NAMES[Math.min(2, s.city)] + " is being built...");
    }

    public static void request(ServerPlayer p) {
        requestCity(p, 0);
    }

    /**
     * Indices outside 0..2 are ignored. If the search has failed, the pending flag is cleared
     * instead of set. Otherwise the request is stored and the player is teleported at once if the
     * city is ready; if not, tick calls arrive once that city completes. The pending flag also
     * drives the search in tick and the damage shield in protect.
     */
    public static void requestCity(ServerPlayer p, int city) {
        if (city < 0 || city > 2) return;
        var s = TownState.get(p.getServer());
        var d = ServerGameplay.profile(p);
        if (s.failed) {
            d.putBoolean("townPending", false);
            ServerGameplay.sync(p);
            ServerGameplay.message(p, "No suitable unoccupied ocean site was found. Try /ash admin city retry");
            return;
        }
        d.putInt("pendingCity", city);
        d.putBoolean("townPending", true);
        // The tutorial is marked started only on the first harbor request, so later requests do
        // not reset tutorialDeparted.
        if (city == 0 && !d.getBoolean("tutorialStarted")) {
            d.putBoolean("tutorialStarted", true);
            d.putBoolean("tutorialDeparted", false);
        }
        if (s.ready(city)) arrive(p);
        ServerGameplay.sync(p);
    }

    public static void resume(ServerPlayer p) {
        // Re-issues a stored request with the index clamped, e.g. a stored 5 becomes city 2.
        if (waiting(p))
            requestCity(p, Math.clamp(ServerGameplay.profile(p).getInt("pendingCity"), 0, 2));
    }

    public static boolean waiting(ServerPlayer p) {
        return ServerGameplay.profile(p).getBoolean("townPending");
    }

    @SubscribeEvent
    public void protect(LivingIncomingDamageEvent e) {
        // All damage to a waiting player is cancelled except GENERIC_KILL, so a kill command still
        // works during the wait.
        if (e.getEntity() instanceof ServerPlayer p
                && waiting(p)
                && !e.getSource().is(DamageTypes.GENERIC_KILL)) e.setCanceled(true);
    }

    /**
     * A site counts as vacant only if nothing was ever generated within 112 blocks. First no
     * region file covering the square may exist (512 blocks per region), then no chunk in it may
     * be loaded, then both corners must lie inside the world border. Example: x = 500 covers
     * 388..612, so floorDiv gives region columns 0 and 1.
     */
    private static boolean vacant(ServerLevel l, int x, int z) {
        var region = l.getServer().getWorldPath(LevelResource.ROOT).resolve("region");
        for (int rx = Math.floorDiv(x - 112, 512); rx <= Math.floorDiv(x + 112, 512); rx++)
            for (int rz = Math.floorDiv(z - 112, 512); rz <= Math.floorDiv(z + 112, 512); rz++)
                if (Files.exists(region.resolve("r." + rx + "." + rz + ".mca"))) return false;
        for (int cx = (x - 112) >> 4; cx <= (x + 112) >> 4; cx++)
            for (int cz = (z - 112) >> 4; cz <= (z + 112) >> 4; cz++)
                if (l.getChunkSource().hasChunk(cx, cz)) return false;
        return l.getWorldBorder().isWithinBounds(new BlockPos(x - 112, 64, z - 112))
                && l.getWorldBorder().isWithinBounds(new BlockPos(x + 112, 64, z + 112));
    }

    private static Holder<Biome> biome(ServerLevel l, int x, int z) {
        // Samples the generator's noise biome at quart coordinates (block / 4) and fixed quart
        // height 15, so nothing has to be generated to answer.
        return l.getChunkSource()
                .getGenerator()
                .getBiomeSource()
                .getNoiseBiome(
                        Math.floorDiv(x, 4), 15, Math.floorDiv(z, 4), l.getChunkSource().randomState().sampler());
    }

    private static boolean oceanSite(ServerLevel l, int x, int z) {
        // Checks every fourth block across the 225-block square, 57 × 57 = 3249 samples. search
        // calls this last because it is the most expensive test.
        for (int dx = -112; dx <= 112; dx += 4)
            for (int dz = -112; dz <= 112; dz += 4)
                if (!biome(l, x + dx, z + dz).is(BiomeTags.IS_OCEAN)) return false;
        return true;
    }

    private static void search(ServerLevel l, TownState s) {
        // Each call makes at most 4 attempts within 3 ms, and the attempt counter s.search is
        // saved, so the search spreads over ticks and survives restarts until 16384 attempts.
        long deadline = System.nanoTime() + 3_000_000L;
        for (int attempt = 0; attempt < 4 && s.search < 16_384 && System.nanoTime() < deadline; attempt++) {
            // Multiplication binds tighter than ^, and the counter is incremented first. Attempt n
            // therefore always uses the same seed in a given world, making candidates repeatable.
            var r = new Random(l.getSeed() ^ 0x9E3779B97F4A7C15L * ++s.search);
            int x = l.getSharedSpawnPos().getX() + r.nextInt(40001) - 20000;
            int z = l.getSharedSpawnPos().getZ() + r.nextInt(40001) - 20000;
            // Cheap tests first: the harbor point must be ocean and vacant before the other city
            // slots are examined.
            boolean good = biome(l, x, z).is(BiomeTags.IS_OCEAN) && vacant(l, x, z);
            for (int i = 0; i < 3 && good; i++) {
                int cx = x + CityLayout.X[i], cz = z + CityLayout.Z[i];
                good = vacant(l, cx, cz);
                // Only cities 1 and 2 get the nine land probes (dx −80/0/80, dz −80/0/32). Each
                // probe needs a generated surface height of 60..74 and a non-ocean biome. The
                // harbor's water is checked later by oceanSite.
                if (i != 0)
                    for (int dx : new int[] {-80, 0, 80})
                        for (int dz : new int[] {-80, 0, 32}) {
                            // break leaves only the dz loop. Remaining dx passes break at once,
                            // and the i loop then stops on !good.
                            if (!good) break;
                            int h = l.getChunkSource()
                                    .getGenerator()
                                    .getBaseHeight(
                                            cx + dx,
                                            cz + dz,
                                            Heightmap.Types.WORLD_SURFACE_WG,
                                            l,
                                            l.getChunkSource().randomState());
                            good = h >= 60 && h <= 74 && !biome(l, cx + dx, cz + dz).is(BiomeTags.IS_OCEAN);
                        }
            }
            if (good) good = oceanSite(l, x, z);
            if (good) {
                s.originX = x;
                s.originZ = z;
                // Version 2 makes tick prepend the clearing box for every city and makes decorate
                // use the matching detail plan.
                s.blueprintVersion = 2;
                s.selected = true;
                s.setDirty();
                return;
            }
        }
        // Failure is only declared once all attempts are spent. The retry command resets the
        // counter to 0 and clears this flag.
        if (s.search >= 16_384) s.failed = true;
        s.setDirty();
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post e) {
        MinecraftServer server = e.getServer();
        var s = TownState.get(server);
        // Decoration runs every tick before the early returns, so it continues after all cities
        // are built.
        decorate(server, s);
        if (s.built || s.failed) return;
        if (!s.selected) {
            // The search only runs while at least one online player is waiting for a city.
            if (server.getPlayerList().getPlayers().stream().noneMatch(TownService::waiting)) return;
            search(server.overworld(), s);
            if (server.getTickCount() % 20 == 0) for (var p : server.getPlayerList().getPlayers())
                if (waiting(p)) ServerGameplay.sync(p);
            if (s.failed)
                for (var p : server.getPlayerList().getPlayers()) if (waiting(p)) {
                    ServerGameplay.profile(p).putBoolean("townPending", false);
                    ServerGameplay.message(p, "No suitable ocean site was found; the world was left unchanged.");
                    ServerGameplay.sync(p);
                }
            return;
        }
        if (plannedCity != s.city) {
            // When blueprintVersion is 2 or more, the combined list starts with an air box
            // clearing x −86..86, y 66..100, z −86..44 of this city's slot. The saved s.box and
            // s.offset index into this combined list, so changing what is prepended shifts the
            // meaning of saved progress.
            plan = new TownBlueprint(s.city, s.blueprintVersion >= 1);
            boxes = new ArrayList<>();
            if (s.blueprintVersion >= 2) // Clear only this city slot.
                boxes.add(new TownBlueprint.Box(-86, 66, -86, 86, 100, 44, Blocks.AIR.defaultBlockState()));
            boxes.addAll(plan.boxes());
            plannedCity = s.city;
        }
        ServerLevel level = server.overworld();
        var origin = s.origin(s.city);
        // Stops after 1800 blocks or 6 ms, whichever comes first. Progress is saved per block, so
        // a restart resumes inside a box.
        int budget = 1_800;
        long frameDeadline = System.nanoTime() + 6_000_000L;
        while (budget-- > 0 && s.box < boxes.size() && System.nanoTime() < frameDeadline) {
            var b = boxes.get(s.box);
            var at = origin.offset(b.at(s.offset));
            // A radius-1 ticket keeps the block's chunk loaded for setBlock. The second position
            // is the chunk's corner at y 64, e.g. x = 37 gives 37 >> 4 << 4 = 32.
            level.getChunkSource()
                    .addRegionTicket(
                            TicketType.PORTAL,
                            new ChunkPos(at),
                            1,
                            new BlockPos(at.getX() >> 4 << 4, 64, at.getZ() >> 4 << 4));
            // UPDATE_CLIENTS sends the change to clients without neighbor updates, so bulk
            // placement triggers no block reactions.
            level.setBlock(at, b.state(), Block.UPDATE_CLIENTS);
            if (++s.offset >= b.volume()) {
                s.offset = 0;
                s.box++;
            }
        }
        s.setDirty();
        // Completion spawns inhabitants, advances to the next city and resets the indices.
        // Finishing the harbor (city becomes 1) moves world spawn to its start point, and
        // finishing the third city marks the build done. Players whose pending city just became
        // ready are then teleported.
        if (s.box == boxes.size()) {
            populate(level, origin, s.city);
            s.city++;
            s.box = 0;
            s.offset = 0;
            plannedCity = -1;
            if (s.city == 3) s.built = true;
            if (s.city == 1) level.setDefaultSpawnPos(origin.offset(TownBlueprint.START), 180);
            s.setDirty();
            for (var p : server.getPlayerList().getPlayers())
                if (waiting(p) && s.ready(Math.clamp(ServerGameplay.profile(p).getInt("pendingCity"), 0, 2)))
                    arrive(p);
        }
        if (server.getTickCount() % 20 == 0) {
            // The percentage comes from the box index and offset within the current list. It reads
            // 100 once everything is built.
            percent = s.built ? 100 : BuildProgress.percent(boxes, s.box, s.offset);
            for (var p : server.getPlayerList().getPlayers()) ServerGameplay.sync(p);
        }
    }

    private static void decorate(MinecraftServer server, TownState s) {
        // Only the first city whose details are unfinished is processed, and only after its blocks
        // are ready, so decoration trails construction.
        if (s.detailCity >= 3 || !s.ready(s.detailCity)) return;
        ServerLevel level = server.overworld();
        var details = CityDetails.plan(s.detailCity, s.blueprintVersion);
        var origin = s.origin(s.detailCity);
        long until = System.nanoTime() + 2_000_000L;
        int budget = 48;
        // At most 48 details or 2 ms per tick. The index advances even for skipped entries, so
        // each detail is tried only once.
        while (s.detailIndex < details.size() && budget-- > 0 && System.nanoTime() < until) {
            var detail = details.get(s.detailIndex++);
            var pos = origin.offset(detail.pos());
            // Details are only placed into air where the state can survive, so they never
            // overwrite built blocks. They use full updates, unlike bulk building.
            if (level.getBlockState(pos).isAir() && detail.state().canSurvive(level, pos))
                level.setBlock(pos, detail.state(), Block.UPDATE_ALL);
        }
        if (s.detailIndex >= details.size()) {
            s.detailCity++;
            s.detailIndex = 0;
        }
        s.setDirty();
    }

    public static void arrive(ServerPlayer p) {
        var d = ServerGameplay.profile(p);
        // The stored index is clamped as in resume, and nothing happens until that city is ready.
        int city = Math.clamp(d.getInt("pendingCity"), 0, 2);
        var s = TownState.get(p.getServer());
        if (!s.ready(city)) return;
        var pos = s.origin(city).offset(TownBlueprint.START);
        // Teleports to the block center facing yaw 180, then clears fall distance so the drop does
        // not count.
        p.teleportTo(p.getServer().overworld(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 180, 0);
        p.fallDistance = 0;
        TanCompat.refill(p);
        d.putBoolean("townPending", false);
        d.putInt("thirst", 100);
        d.putLong("harborOrigin", s.origin(0).asLong());
        // The respawn point is only moved for fresh arrivals or for players still respawning in
        // COAST; the flags are removed so this happens once.
        if (d.getBoolean("newTownArrival") || p.getRespawnDimension() == COAST) {
            p.setRespawnPosition(Level.OVERWORLD, pos, 180, true, false);
            d.remove("newTownArrival");
            d.remove("townRespawn");
        }
        if (Tutorial.active(d)) Tutorial.setTarget(d);
        ServerGameplay.message(p, "Welcome to the harbor of " + CityLayout.NAMES[city] + ".");
        ServerGameplay.sync(p);
    }

    public static void depart(ServerPlayer p) {
        var d = ServerGameplay.profile(p);
        // Departure needs tutorial step 6 or later, the overworld, and a spot within 8 blocks of
        // the pier villager (squared distance 64).
        if (d.getInt("tutorial") < 6
                || p.level().dimension() != Level.OVERWORLD
                || p.blockPosition().distSqr(world(p.getServer(), NPC[3])) > 64) {
            ServerGameplay.message(p, "Finish the tutorial, then meet Captain Selin at the pier.");
            return;
        }
        d.putBoolean("tutorialDeparted", true);
        d.remove("targetPos");
        // The boatGiven flag limits the boat to one per player. If the inventory is full, the boat
        // is dropped at the player.
        if (!d.getBoolean("boatGiven")) {
            d.putBoolean("boatGiven", true);
            var boat = new ItemStack(Items.OAK_BOAT);
            if (!p.getInventory().add(boat)) p.drop(boat, false);
        }
        ServerGameplay.message(
                p, "Your boat is ready. All cities are in this world; follow the blue compass markers.");
        ServerGameplay.sync(p);
    }

    @SubscribeEvent
    public void commands(RegisterCommandsEvent e) {
        // Registers "kul liman" for any player, a gamemaster-only top-level literal per city id,
        // and "kul admin sehir" with city ids and "tekrarara". Brigadier merges both "kul"
        // registrations into one tree.
        e.getDispatcher()
                .register(Commands.literal("kul").then(Commands.literal("liman").executes(c -> {
                    request(c.getSource().getPlayerOrException());
                    return 1;
                })));
        for (int i = 0; i < 3; i++) {
            // A copy of the loop variable, since the lambda needs an effectively final value.
            int city = i;
            e.getDispatcher()
                    .register(Commands.literal(CityLayout.IDS[i])
                            .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                            .executes(c -> {
                                requestCity(c.getSource().getPlayerOrException(), city);
                                return 1;
                            }));
        }
        LiteralArgumentBuilder<CommandSourceStack> travel = Commands.literal("sehir");
        for (int i = 0; i < 3; i++) {
            int city = i;
            travel.then(Commands.literal(CityLayout.IDS[i]).executes(c -> {
                requestCity(c.getSource().getPlayerOrException(), city);
                return 1;
            }));
        }
        travel.then(Commands.literal("tekrarara").executes(c -> {
            var s = TownState.get(c.getSource().getServer());
            // Retry only clears a failed search; once a site is selected it returns 0 and changes
            // nothing.
            if (s.selected) return 0;
            s.failed = false;
            s.search = 0;
            s.setDirty();
            request(c.getSource().getPlayerOrException());
            return 1;
        }));
        e.getDispatcher()
                .register(Commands.literal("kul")
                        .then(Commands.literal("admin")
                                .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(travel)));
    }

    @SubscribeEvent
    public void interact(PlayerInteractEvent.EntityInteract e) {
        // Any entity carrying ROLE has its vanilla interaction cancelled, even when too far away,
        // so tutorial villagers cannot be traded with.
        if (!e.getTarget().getPersistentData().contains(ROLE)) return;
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
        // Dialogue only opens for a server player in the overworld within 8 blocks.
        if (!(e.getEntity() instanceof ServerPlayer p)
                || p.level().dimension() != Level.OVERWORLD
                || p.distanceToSqr(e.getTarget()) > 64) return;
        Tutorial.talk(p, e.getTarget().getPersistentData().getInt(ROLE));
    }

    @SubscribeEvent
    public void translateSavedNpc(EntityJoinLevelEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        // Only entities read back from disk that already carry a custom name are considered;
        // freshly spawned ones keep the name populate gave them.
        if (!e.loadedFromDisk() || !e.getEntity().hasCustomName()) return;
        var entity = e.getEntity();
        String before = entity.getCustomName().getString();
        String after = before;
        // Training dummies, seal-battle pillagers with an owner, and tutorial villagers each map
        // their name through their own table.
        if (entity instanceof ArmorStand && entity.getTags().contains(TRAINING)) {
            after = GeneratedNpcNames.training(before);
        } else if (entity instanceof Pillager mob
                && mob.getPersistentData().contains("ash_seal_battle")
                && mob.getPersistentData().hasUUID("ash_seal_owner")) {
            after =
                    GeneratedNpcNames.battle(before, mob.getPersistentData().getInt("ash_seal_battle"));
        } else if (entity instanceof Villager v) {
            if (v.getPersistentData().contains(ROLE)) {
                after = GeneratedNpcNames.tutorial(before, v.getPersistentData().getInt(ROLE));
            } else if (level.dimension() == Level.OVERWORLD && v.isPersistenceRequired()) {
                var state = TownState.get(level.getServer());
                for (int city = 0; city < 3 && state.selected; city++) {
                    var origin = state.origin(city);
                    if (state.ready(city)
                            && !(Math.abs(v.getX() - origin.getX()) > 112)
                            && !(Math.abs(v.getZ() - origin.getZ()) > 112)) {
                        // No-AI invulnerable villagers are the role NPCs from populate; any other
                        // villager there is treated as a resident.
                        after = v.isNoAi() && v.isInvulnerable()
                                ? GeneratedNpcNames.cityRole(before, city)
                                : GeneratedNpcNames.resident(before);
                        break;
                    }
                }
            }
        }
        // The name is only replaced when it changes, and the original style is kept.
        if (!before.equals(after))
            entity.setCustomName(Component.literal(after).withStyle(entity.getCustomName().getStyle()));
    }

    public static void populate(ServerLevel level, BlockPos origin, int city) {
        // Radius-3 tickets over a 9 × 8 chunk grid around the origin keep the area loaded so the
        // new entities are placed into loaded chunks.
        for (int x = -4; x <= 4; x++)
            for (int z = -3; z <= 4; z++) {
                var pos = origin.offset(x * 16, 66, z * 16);
                level.getChunkSource().addRegionTicket(TicketType.PORTAL, new ChunkPos(pos), 3, pos);
            }
        for (int i = 0; i < NPC.length; i++) {
            var v = EntityType.VILLAGER.create(level);
            // If creation returns null, that NPC is skipped rather than aborting the rest.
            if (v == null) continue;
            v.setPos(
                    origin.getX() + NPC[i].getX() + 0.5,
                    NPC[i].getY(),
                    origin.getZ() + NPC[i].getZ() + 0.5);
            VillagerProfession profession =
                    switch (i) {
                        case 0 -> VillagerProfession.ARMORER;
                        case 1 -> VillagerProfession.FARMER;
                        case 2 -> VillagerProfession.CLERIC;
                        default -> VillagerProfession.FISHERMAN;
                    };
            v.setVillagerData(v.getVillagerData().setProfession(profession));
            // Harbor role NPCs use the tutorial names and get ROLE. Other cities use the city name
            // plus the role title and no ROLE, so they open no tutorial dialogue.
            v.setCustomName(Component.literal(
                    city == 0 ? NAMES[i] : CityLayout.NAMES[city] + " " + GeneratedNpcNames.ROLES[i]));
            v.setCustomNameVisible(true);
            v.setNoAi(true);
            v.setInvulnerable(true);
            v.setPersistenceRequired();
            if (city == 0) v.getPersistentData().putInt(ROLE, i);
            level.addFreshEntity(v);
        }
        for (int i = 0; i < 16; i++) {
            var v = EntityType.VILLAGER.create(level);
            if (v == null) continue;
            // Residents sit on an 8 × 2 grid, e.g. i = 9 gives x = −65 + 1 × 18 = −47 and z = −22
            // + 54 = 32 from the origin.
            v.setPos(origin.getX() - 65 + i % 8 * 18, 66, origin.getZ() - 22 + i / 8 * 54);
            v.setPersistenceRequired();
            v.setCustomName(Component.literal(GeneratedNpcNames.RESIDENTS[i % 4]));
            level.addFreshEntity(v);
        }
        for (int x : new int[] {-12, 12}) {
            var guard = EntityType.IRON_GOLEM.create(level);
            if (guard == null) continue;
            guard.setPos(origin.getX() + x, 66, origin.getZ() - 22);
            guard.setPersistenceRequired();
            level.addFreshEntity(guard);
        }
        // Only the harbor gets the training dummy; its TRAINING tag lets translateSavedNpc find it
        // again after a reload.
        if (city != 0) return;
        var dummy = new ArmorStand(
                level,
                origin.getX() + TownBlueprint.DUMMY.getX() + 0.5,
                66,
                origin.getZ() + TownBlueprint.DUMMY.getZ() + 0.5);
        dummy.addTag(TRAINING);
        dummy.setInvulnerable(true);
        dummy.setCustomName(Component.literal("Training Dummy"));
        dummy.setCustomNameVisible(true);
        dummy.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CARVED_PUMPKIN));
        dummy.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        level.addFreshEntity(dummy);
    }
}
