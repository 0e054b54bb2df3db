/*
 * Runs one seal per city. The server tick places and restores a marker block at each ready city's
 * centre and drives one wave battle per city. The death hook counts battle raiders and credits
 * boss kills to players. Right-clicks and commands start a battle or offer relics to close a seal.
 * Shared progress lives in SealState (installed, closed and offerings bitmasks plus three battle
 * slots), while per-player bits such as sealBossKills and sealVictories live in the player
 * profile. Every SealState change is followed by setDirty, and a player is synced after their
 * profile changes.
 */
package dev.demir.kingdomsofash.seals;

import dev.demir.kingdomsofash.RpgRules;
import dev.demir.kingdomsofash.ServerGameplay;
import dev.demir.kingdomsofash.town.CityLayout;
import dev.demir.kingdomsofash.town.TownState;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class SealService {
    /**
     * Offset from a city origin to its seal block; every seal position is TownState.origin(i) plus
     * this offset.
     */
    public static final BlockPos CENTER = new BlockPos(12, 66, 20);
    /**
     * Persistent-data keys stamped on battle raiders: the city index and the owning player's UUID.
     */
    private static final String BATTLE = "ash_seal_battle", OWNER = "ash_seal_owner";

    /**
     * Maps a clicked or broken position to the city whose seal sits exactly there, or -1. Only
     * ready cities in the overworld count.
     */
    private static int cityAt(ServerPlayer p, BlockPos pos) {
        var town = TownState.get(p.getServer());
        for (int i = 0; i < 3; i++) if (town.ready(i) && p.level().dimension() == Level.OVERWORLD
                && pos.equals(town.origin(i).offset(CENTER))) return i;
        return -1;
    }

    /**
     * Copies seal progress into the player's view tag, counting seal items across the whole
     * inventory. If the player owns battles in several cities, the last one in the loop fills the
     * sealBattle line. An empty string means no battle.
     */
    public static void addView(ServerPlayer p, CompoundTag view) {
        var s = SealState.get(p.getServer());
        view.putInt("sealedCities", s.closed);
        view.putInt("sealOfferings", s.offerings);
        view.putInt("warSeals", count(p, SealItems.WAR.get()));
        view.putInt("dragonSeals", count(p, SealItems.DRAGON.get()));
        String battle = "";
        for (int i = 0; i < 3; i++) {
            var b = s.battles[i];
            if (p.getUUID().equals(b.owner)) battle = CityLayout.NAMES[i]
                    + " • Wave " + b.wave + "/3 • Remaining " + b.enemies.size();
        }
        view.putString("sealBattle", battle);
    }

    @SubscribeEvent
    public void tick(ServerTickEvent.Post e) {
        var server = e.getServer();
        // The work runs once every 20 ticks, that is, once a second.
        if (server.getTickCount() % 20 != 0) return;
        var town = TownState.get(server);
        var s = SealState.get(server);
        var level = server.overworld();
        // Removes battle pillagers whose stamped owner no longer matches their city's battle slot,
        // or whose city index is out of range. The rest are re-aimed at the owner each second
        // while the owner is in the overworld.
        for (Entity entity : level.getAllEntities()) if (entity instanceof Pillager mob) {
            if (!mob.getPersistentData().contains(BATTLE) || !mob.getPersistentData().hasUUID(OWNER)) continue;
            int city = mob.getPersistentData().getInt(BATTLE);
            if (city < 0 || city > 2 || !mob.getPersistentData().getUUID(OWNER)
                    .equals(s.battles[city].owner)) {
                mob.discard();
                continue;
            }
            ServerPlayer owner = server.getPlayerList().getPlayer(s.battles[city].owner);
            if (owner != null && owner.level() == level) mob.setTarget(owner);
        }
        for (int i = 0; i < 3; i++) {
            if (!town.ready(i)) continue;
            BlockPos center = town.origin(i).offset(CENTER);
            // The first install happens only on air, so a city whose centre is occupied is retried
            // on later passes. The ring takes cells with x²+z² from 7 to 10, such as (2,2), (3,0)
            // and (3,1). Only grass below those cells becomes chiseled stone bricks.
            if ((s.installed & (1 << i)) == 0) {
                if (!level.getBlockState(center).isAir()) continue;
                level.setBlock(center, Blocks.LODESTONE.defaultBlockState(), Block.UPDATE_ALL);
                for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++)
                    if (x * x + z * z >= 7 && x * x + z * z <= 10) {
                        BlockPos ground = center.offset(x, -1, z);
                        if (level.getBlockState(ground).is(Blocks.GRASS_BLOCK))
                            level.setBlock(ground, Blocks.CHISELED_STONE_BRICKS.defaultBlockState(), Block.UPDATE_ALL);
                    }
                s.installed |= 1 << i;
                s.setDirty();
            }
            // Puts the block back if it was removed: lodestone for an open seal, crying obsidian
            // for a closed one. The hasChunkAt check keeps unloaded chunks untouched.
            if (level.hasChunkAt(center) && level.getBlockState(center).isAir()) {
                level.setBlock(center, ((s.closed & (1 << i)) == 0
                        ? Blocks.LODESTONE : Blocks.CRYING_OBSIDIAN).defaultBlockState(), Block.UPDATE_ALL);
            }
            if ((s.closed & (1 << i)) == 0 && level.hasChunkAt(center))
                level.sendParticles(ParticleTypes.ENCHANT, center.getX() + 0.5,
                        center.getY() + 1.3, center.getZ() + 0.5, 12, 1.4, .5, 1.4, .1);
            var b = s.battles[i];
            if (b.owner == null) continue;
            ServerPlayer owner = server.getPlayerList().getPlayer(b.owner);
            // A battle lasts until its expiry tick. An offline owner (null here) keeps it alive,
            // but a dead owner ends it.
            boolean valid = level.getGameTime() < b.expires && (owner == null || owner.isAlive());
            if (!valid) {
                if (owner != null) ServerGameplay.message(owner, "The battle has ended. Return to the seal to try again.");
                b.clear();
                s.setDirty();
                continue;
            }
            // The battle advances only when the current wave is fully killed and the owner is
            // online. After wave 3 the owner gets the city's victory bit, a War Seal and 200 XP.
            // Before that, the next wave spawns only while the owner is within 80 blocks (6400 is
            // 80 squared), so walking away pauses the battle until it expires.
            if (owner != null && b.enemies.isEmpty()) {
                if (b.wave >= 3) {
                    var d = ServerGameplay.profile(owner);
                    d.putInt("sealVictories", d.getInt("sealVictories") | 1 << i);
                    give(owner, SealItems.WAR.get());
                    d.putInt("xp", RpgRules.addXp(d.getInt("xp"), 200));
                    ServerGameplay.message(owner, CityLayout.NAMES[i] + " battle won! War Seal + 200 XP.");
                    b.clear();
                    s.setDirty();
                    ServerGameplay.sync(owner);
                } else if (owner.level().dimension() == Level.OVERWORLD
                        && owner.blockPosition().distSqr(center) < 6400) {
                    spawn(level, center, b, i, owner);
                    s.setDirty();
                }
            }
            if (owner != null) ServerGameplay.sync(owner);
        }
    }

    /**
     * Increments the wave and tries one spawn spot per raider on a two-column grid on the +x side
     * of the seal: j=0 gives (5,0,-7), j=1 gives (8,0,-7), j=2 gives (5,0,-4), stepping by 3. A
     * spot is skipped unless it and the block above are air and the block below is not, so blocked
     * spots make the wave smaller.
     */
    private static void spawn(ServerLevel level, BlockPos center, SealState.Battle b,
                              int city, ServerPlayer owner) {
        b.wave++;
        for (int j = 0; j < SealRules.waveSize(b.wave); j++) {
            BlockPos pos = center.offset(5 + j % 2 * 3, 0, -7 + j / 2 * 3);
            if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()
                    || level.getBlockState(pos.below()).isAir()) continue;
            Pillager mob = EntityType.PILLAGER.create(level);
            if (mob == null) continue;
            mob.moveTo(pos.getX() + .5, pos.getY(), pos.getZ() + .5, 0, 0);
            // Without persistence a despawned raider would fire no death event and its UUID would
            // stay in enemies until the battle expires.
            mob.setPersistenceRequired();
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
            // A drop chance of zero keeps the crossbow from dropping on death.
            mob.setDropChance(EquipmentSlot.MAINHAND, 0);
            mob.setCustomName(Component.literal(new String[]{"Ash Raider", "Iron Besieger",
                    "Frost Marauder"}[city] + " • " + b.wave));
            // These tags let the tick and death handlers tie the raider back to this battle.
            mob.getPersistentData().putInt(BATTLE, city);
            mob.getPersistentData().putUUID(OWNER, b.owner);
            mob.setTarget(owner);
            // Only raiders that were actually added are tracked, and the wave ends when the death
            // handler has removed all of these UUIDs.
            if (level.addFreshEntity(mob)) b.enemies.add(mob.getUUID());
        }
        // If no spot was usable, the battle is cleared entirely. Left in place, the empty wave
        // would look finished to the next tick.
        if (b.enemies.isEmpty()) {
            b.clear();
            ServerGameplay.message(owner, "The battlefield is obstructed. Clear the square and try again.");
        } else ServerGameplay.message(owner, "Battle wave " + b.wave + "/3 has begun.");
    }

    /**
     * Runs last, so a handler earlier in the chain that cancels the death prevents all bookkeeping
     * here.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void death(LivingDeathEvent e) {
        if (e.isCanceled() || e.getEntity().level().isClientSide) return;
        var victim = e.getEntity();
        var level = (ServerLevel) victim.level();
        var s = SealState.get(level.getServer());
        var tag = victim.getPersistentData();
        // A dying owner loses every battle they hold.
        if (victim instanceof ServerPlayer dead) for (var battle : s.battles) {
            if (dead.getUUID().equals(battle.owner)) {
                battle.clear();
                s.setDirty();
            }
        }
        // A raider's death counts only if its owner still matches the slot, so leftovers from an
        // older battle do not shorten a new wave.
        if (tag.contains(BATTLE) && tag.hasUUID(OWNER)) {
            int city = tag.getInt(BATTLE);
            if (city >= 0 && city < 3) {
                var b = s.battles[city];
                if (tag.getUUID(OWNER).equals(b.owner) && b.enemies.remove(victim.getUUID())) s.setDirty();
            }
        }
        int objective = BossObjectives.index(BuiltInRegistries.ENTITY_TYPE.getKey(victim.getType()).toString());
        if (objective < 0) return;
        // Tamed bosses and bosses already credited (the tag is set below) give nothing, so one
        // body cannot count twice.
        if (victim instanceof TamableAnimal tamed && tamed.isTame()) return;
        if (tag.getBoolean("ash_boss_recorded")) return;
        // Credit goes to the direct killer first, then to the kill-credit player. Failing both,
        // fire damage up to ashBurnUntil credits the player stored as ashBurnOwner.
        ServerPlayer p = e.getSource().getEntity() instanceof ServerPlayer killer ? killer
                : victim.getKillCredit() instanceof ServerPlayer credited ? credited : null;
        if (p == null && tag.hasUUID("ashBurnOwner") && level.getGameTime() <= tag.getLong("ashBurnUntil")
                && e.getSource().is(DamageTypeTags.IS_FIRE))
            p = level.getServer().getPlayerList().getPlayer(tag.getUUID("ashBurnOwner"));
        if (p == null || p.isSpectator()) return;
        tag.putBoolean("ash_boss_recorded", true);
        var d = ServerGameplay.profile(p);
        // Sets the objective's bit. For example, the fourth boss in the table sets bit 3, which
        // belongs to city 1 because 3 / 2 = 1.
        d.putInt("sealBossKills", d.getInt("sealBossKills") | 1 << objective);
        ServerGameplay.message(p, BossObjectives.NAMES[objective] + " defeated! Collect "
                + BossObjectives.RELICS[objective] + " and offer it at the "
                + CityLayout.NAMES[objective / 2] + " seal.");
        ServerGameplay.sync(p);
    }

    /**
     * Adds up stack sizes over every inventory slot.
     */
    private static int count(ServerPlayer p, Item item) {
        int n = 0;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            var s = p.getInventory().getItem(i);
            if (s.is(item)) n += s.getCount();
        }
        return n;
    }

    /**
     * Removes one item from the first matching slot only.
     */
    private static void consume(ServerPlayer p, Item item) {
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            var s = p.getInventory().getItem(i);
            if (s.is(item)) { s.shrink(1); return; }
        }
    }

    /**
     * Drops the stack instead when the inventory does not take it.
     */
    private static void give(ServerPlayer p, Item item) {
        var s = new ItemStack(item);
        if (!p.getInventory().add(s)) p.drop(s, false);
    }

    /**
     * Returns the command result: 1 when a battle starts, 0 otherwise. The city must be 0 to 2,
     * because the battle slot is looked up before any check. The player must stand within 8 blocks
     * of the seal (64 is 8 squared).
     */
    public static int start(ServerPlayer p, int city) {
        var s = SealState.get(p.getServer());
        var town = TownState.get(p.getServer());
        var b = s.battles[city];
        if (!p.isAlive() || p.isSpectator() || !town.ready(city) || p.level().dimension() != Level.OVERWORLD
                || p.blockPosition().distSqr(town.origin(city).offset(CENTER)) > 64) {
            ServerGameplay.message(p, "Approach the city seal to start the battle.");
            return 0;
        }
        if ((s.closed & (1 << city)) != 0) {
            ServerGameplay.message(p, "This city seal is already closed.");
            return 0;
        }
        if (b.owner != null) {
            ServerGameplay.message(p, "A battle is already underway in this city.");
            return 0;
        }
        b.owner = p.getUUID();
        // 18,000 ticks at 20 per second is the 15 minutes named in the message.
        b.expires = p.level().getGameTime() + 18_000;
        b.wave = 0;
        b.enemies.clear();
        s.setDirty();
        ServerGameplay.message(p, "Defend the city: defeat three waves! Time limit: 15 minutes.");
        return 1;
    }

    /**
     * Offers the held relic to the city's seal. Each accepted offer uses one item and sets its bit
     * in the shared offerings mask. The city's second relic closes the seal, swaps the block to
     * crying obsidian and pays 500 XP plus 250 gold, with gold capped at 1,000,000. When the
     * player is out of range it returns 0 without a message.
     */
    public static int close(ServerPlayer p, int city) {
        var town = TownState.get(p.getServer());
        var s = SealState.get(p.getServer());
        var d = ServerGameplay.profile(p);
        if (!p.isAlive() || p.isSpectator() || !town.ready(city) || p.level().dimension() != Level.OVERWORLD
                || p.blockPosition().distSqr(town.origin(city).offset(CENTER)) > 64) return 0;
        if ((s.closed & (1 << city)) != 0) {
            ServerGameplay.message(p, "This city seal is already closed.");
            return 0;
        }
        var held = p.getMainHandItem();
        int objective = BossObjectives.offering(city,
                BuiltInRegistries.ITEM.getKey(held.getItem()).toString(),
                d.getInt("sealBossKills"), s.offerings, s.closed);
        if (held.isEmpty() || objective < 0) {
            ServerGameplay.message(p, "Defeat this city's bosses; hold "
                    + BossObjectives.RELICS[city * 2] + " and "
                    + BossObjectives.RELICS[city * 2 + 1]
                    + " and right-click the seal with each item. /ash seals");
            return 0;
        }
        held.shrink(1);
        s.offerings |= 1 << objective;
        s.setDirty();
        // Offerings are shared by the whole server, so every player is resynced to see the partial
        // progress.
        if (!BossObjectives.complete(city, s.offerings)) {
            ServerGameplay.message(p, BossObjectives.RELICS[objective]
                    + " offered to the seal. Bring the other boss relic.");
            for (ServerPlayer player : p.getServer().getPlayerList().getPlayers()) ServerGameplay.sync(player);
            return 1;
        }
        s.closed |= 1 << city;
        s.setDirty();
        BlockPos pos = town.origin(city).offset(CENTER);
        p.serverLevel().setBlock(pos, Blocks.CRYING_OBSIDIAN.defaultBlockState(), Block.UPDATE_ALL);
        d.putInt("xp", RpgRules.addXp(d.getInt("xp"), 500));
        d.putInt("gold", Math.min(1_000_000, d.getInt("gold") + 250));
        // 0b111 means all three city bits are set.
        ServerGameplay.message(p, s.closed == 0b111
                ? "All three seals are closed! The Broken Pact has been restored."
                : CityLayout.NAMES[city] + " seal closed! +500 XP, +250 gold.");
        for (ServerPlayer player : p.getServer().getPlayerList().getPlayers()) ServerGameplay.sync(player);
        return 1;
    }

    /**
     * Handles only main-hand clicks by server players on a seal block, and cancels the event so
     * the block's own use does not run. Sneaking with an empty hand starts a battle; any other
     * click tries an offering.
     */
    @SubscribeEvent
    public void click(PlayerInteractEvent.RightClickBlock e) {
        if (e.getHand() != InteractionHand.MAIN_HAND || !(e.getEntity() instanceof ServerPlayer p)) return;
        int city = cityAt(p, e.getPos());
        if (city < 0) return;
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
        if (p.isShiftKeyDown() && p.getMainHandItem().isEmpty()) start(p, city);
        else close(p, city);
    }

    @SubscribeEvent
    public void protect(BlockEvent.BreakEvent e) {
        // Players cannot break seal blocks.
        if (e.getPlayer() instanceof ServerPlayer p && cityAt(p, e.getPos()) >= 0) e.setCanceled(true);
    }

    /**
     * Builds one city's multi-line status: open or closed with the seal coordinates, then for each
     * of its two bosses whether this player has defeated it and whether its relic has been
     * offered.
     */
    private static String status(ServerPlayer p, SealState s, int city) {
        int kills = ServerGameplay.profile(p).getInt("sealBossKills");
        String text = CityLayout.NAMES[city] + ": " + ((s.closed & (1 << city)) != 0 ? "CLOSED" : "OPEN")
                + " — " + TownState.get(p.getServer())
                .origin(city).offset(CENTER).toShortString();
        for (int i = city * 2; i < city * 2 + 2; i++)
            text += "\n  " + BossObjectives.NAMES[i] + ": " + ((kills & (1 << i)) != 0 ? "defeated" : "hunt required")
                    + " • " + BossObjectives.RELICS[i] + ": "
                    + ((s.offerings & (1 << i)) != 0 ? "offered" : "pending");
        return text;
    }

    @SubscribeEvent
    public void commands(RegisterCommandsEvent e) {
        var start = Commands.literal("savas");
        var close = Commands.literal("muhur");
        // The lambdas need an effectively final copy of the loop index.
        for (int i = 0; i < 3; i++) {
            int city = i;
            start.then(Commands.literal(CityLayout.IDS[i])
                    .executes(c -> start(c.getSource().getPlayerOrException(), city)));
            close.then(Commands.literal(CityLayout.IDS[i])
                    .executes(c -> close(c.getSource().getPlayerOrException(), city)));
        }
        // Registers kul with three subcommands. savas and muhur each take a city id from
        // CityLayout.IDS, and muhurlar prints the status of all three cities.
        e.getDispatcher().register(Commands.literal("kul").then(start).then(close)
                .then(Commands.literal("muhurlar").executes(c -> {
                    var p = c.getSource().getPlayerOrException();
                    var s = SealState.get(p.getServer());
                    for (int i = 0; i < 3; i++) p.sendSystemMessage(Component.literal(status(p, s, i)));
                    return 1;
                })));
    }
}
