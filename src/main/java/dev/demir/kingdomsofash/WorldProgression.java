/*
 * Keeps players out of the Nether and the End, and hands out an elytra and a shulker box as
 * one-time quest rewards in their place. The travel handler cancels any trip into a blocked
 * dimension, and the per-tick handler moves anyone already inside one back to the Overworld and
 * repairs a respawn point that points there. A claim reads the player's boss-kill bitmask from
 * their profile and the server-wide closed-seal bitmask from SealState. It checks the matching
 * readiness test, then gives the item and stores a per-player flag so the reward cannot be taken
 * twice.
 */
package dev.demir.kingdomsofash;

import dev.demir.kingdomsofash.seals.SealState;
import dev.demir.kingdomsofash.town.TownBlueprint;
import dev.demir.kingdomsofash.town.TownState;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class WorldProgression {
    public static boolean blocked(ResourceKey<Level> dim) {
        return Level.NETHER.equals(dim) || Level.END.equals(dim);
    }

    // City i needs seal bit i closed and both of its boss bits (2i and 2i+1) set.
    public static boolean shulkerReady(int kills, int closed) {
        for (int i = 0; i < 3; i++)
            if ((closed & 1 << i) != 0 && (kills & 3 << i * 2) == 3 << i * 2) return true;
        return false;
    }

    public static boolean elytraReady(int kills, int closed) {
        // 0x3F covers the six boss bits and 7 the three seal bits, so only kills 63 with closed 7
        // passes.
        return (kills & 0x3F) == 0x3F && (closed & 7) == 7;
    }

    @SubscribeEvent
    public void travel(EntityTravelToDimensionEvent e) {
        if (!blocked(e.getDimension())) return;
        // Cancelling covers every entity, not just players, so portals into these dimensions do
        // nothing.
        e.setCanceled(true);
        // The tickCount test limits the chat message to every 20th tick while a player stands in a
        // portal.
        if (e.getEntity() instanceof ServerPlayer p && p.tickCount % 20 == 0)
            ServerGameplay.message(p, "The Nether and End are closed. Earn elytra and shulker boxes through Overworld quests.");
    }

    @SubscribeEvent
    public void tick(PlayerTickEvent.Post e) {
        if (!(e.getEntity() instanceof ServerPlayer p) || !p.isAlive()) return;
        if (blocked(p.level().dimension())) {
            ServerLevel level = p.getServer().overworld();
            TownState town = TownState.get(p.getServer());
            // Prefers the start point of town 0 once it is built; otherwise it uses the top
            // non-leaf block above the world spawn, moved up one so the player stands on it.
            BlockPos pos = town.ready(0)
                    ? town.origin(0).offset(TownBlueprint.START)
                    : level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, level.getSharedSpawnPos()).above();
            // Adding .5 centres the player on the block instead of its corner.
            p.teleportTo(level, pos.getX() + .5, pos.getY(), pos.getZ() + .5, 0, 0);
            // Clears fall distance built up before the move so the landing deals no fall damage.
            p.fallDistance = 0;
            // The respawn point moves too, or dying would send the player back into the blocked
            // dimension.
            p.setRespawnPosition(Level.OVERWORLD, pos, 0, true, false);
            ServerGameplay.message(p, "This dimension is closed. You have returned to the Overworld.");
        } else if (blocked(p.getRespawnDimension()))
            p.setRespawnPosition(Level.OVERWORLD, p.getServer().overworld().getSharedSpawnPos(), 0, true, false);
    }

    /**
     * Returns 1 on success and 0 otherwise, so it can serve directly as a command result.
     */
    public static int claim(ServerPlayer p, boolean elytra) {
        if (!p.isAlive() || p.isSpectator() || p.level().dimension() != Level.OVERWORLD) return 0;
        var d = ServerGameplay.profile(p);
        String flag = elytra ? "questElytraClaimed" : "questShulkerClaimed";
        // Boss kills are tracked per player, while closed seals come from one server-wide state.
        int kills = d.getInt("sealBossKills"), closed = SealState.get(p.getServer()).closed;
        if (d.getBoolean(flag)) {
            ServerGameplay.message(p, "You have already claimed this quest reward.");
            return 0;
        }
        if (elytra ? !elytraReady(kills, closed) : !shulkerReady(kills, closed)) {
            ServerGameplay.message(p, elytra
                    ? "Elytra: defeat all six bosses and close all three city seals."
                    : "Shulker box: defeat both bosses for one city and close its seal.");
            return 0;
        }
        ItemStack reward = new ItemStack(elytra ? Items.ELYTRA : Items.SHULKER_BOX);
        // Checks for a free slot before trying to add, so a full inventory gets a clear message
        // and no item is made.
        if (p.getInventory().getFreeSlot() < 0) {
            ServerGameplay.message(p, "Make room in your inventory, then claim the reward again.");
            return 0;
        }
        // The flag is stored only after the add succeeds, so a failed add leaves the reward
        // claimable.
        if (!p.getInventory().add(reward)) return 0;
        d.putBoolean(flag, true);
        ServerGameplay.message(p, elytra ? "Heir to the Skies complete: you earned an elytra!"
                : "Traveler's Chest complete: you earned a shulker box!");
        // Sends the changed profile to the client so displays that read the flag update.
        ServerGameplay.sync(p);
        return 1;
    }

    @SubscribeEvent
    public void commands(RegisterCommandsEvent e) {
        // The bare subcommand prints help; each child runs claim for the calling player, and
        // getPlayerOrException makes it fail for non-player sources.
        e.getDispatcher().register(Commands.literal("kul")
                .then(Commands.literal("odul")
                        .executes(c -> {
                            c.getSource().sendSuccess(() -> Component.literal(
                                    "Traveler's Chest: /ash reward shulker • Heir to the Skies: /ash reward elytra"), false);
                            return 1;
                        })
                        .then(Commands.literal("shulker").executes(c -> claim(c.getSource().getPlayerOrException(), false)))
                        .then(Commands.literal("elytra").executes(c -> claim(c.getSource().getPlayerOrException(), true)))));
    }
}
