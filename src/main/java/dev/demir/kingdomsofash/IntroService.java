/*
 * Tracks the opening-sequence state of each player in profile keys. introPlaying, introSession and
 * introTicks describe the running session, and introSeen records the completed version. Start
 * opens a session, advance counts ticks and freezes the player, and finish ends it only with the
 * matching session UUID or on timeout. Login and logout clear the session keys. While a session is
 * active, incoming damage is cancelled.
 */
package dev.demir.kingdomsofash;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Tracks the opening sequence session: timeout, damage protection and completion. */
public final class IntroService {
    public static final int VERSION = 1;
    /**
     * 2400 ticks, which is 120 seconds at 20 ticks per second.
     */
    public static final int TIMEOUT_TICKS = 20 * 120;

    public static boolean active(ServerPlayer player) {
        return ServerGameplay.profile(player).getBoolean("introPlaying");
    }

    /** Session state is not kept across logins. */
    public static void resetOnLogin(ServerPlayer player) {
        clear(player);
    }

    /** A player who has not seen this VERSION gets a new server-made session. */
    public static void start(ServerPlayer player) {
        var data = ServerGameplay.profile(player);
        // Raising VERSION reopens the intro for players who finished an older one.
        if (data.getInt("introSeen") >= VERSION) return;
        data.putBoolean("introPlaying", true);
        // A fresh random UUID per session means a completion for an earlier session fails the
        // check in finish.
        data.putUUID("introSession", UUID.randomUUID());
        data.putInt("introTicks", 0);
    }

    public static boolean finish(ServerPlayer player, UUID session) {
        var data = ServerGameplay.profile(player);
        // Returns false when no session is playing, no UUID is stored or the UUID differs.
        if (!active(player) || !data.hasUUID("introSession") || !data.getUUID("introSession").equals(session)) return false;
        data.putInt("introSeen", VERSION);
        clear(player);
        ServerGameplay.sync(player);
        return true;
    }

    public static void advance(ServerPlayer player) {
        var data = ServerGameplay.profile(player);
        // Without a session UUID the state cannot be finished, so it is cleared and synced
        // instead.
        if (!data.hasUUID("introSession")) { clear(player); ServerGameplay.sync(player); return; }
        int ticks = data.getInt("introTicks") + 1;
        data.putInt("introTicks", ticks);
        // Zeroing fall distance and motion every tick holds the player still without fall damage
        // building up.
        player.fallDistance = 0;
        player.setDeltaMovement(Vec3.ZERO);
        // On timeout the stored UUID is passed back, so finish always matches. Otherwise the
        // player is synced once per second.
        if (ticks >= TIMEOUT_TICKS) finish(player, data.getUUID("introSession"));
        else if (ticks % 20 == 0) ServerGameplay.sync(player);
    }

    private static void clear(ServerPlayer player) {
        var data = ServerGameplay.profile(player);
        // introSeen is left untouched, so clearing never counts as having watched the intro.
        data.remove("introPlaying"); data.remove("introSession"); data.remove("introTicks");
    }

    @SubscribeEvent
    public void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) clear(player);
    }

    @SubscribeEvent
    public void protect(LivingIncomingDamageEvent event) {
        // Generic kill damage is exempt, so a kill still works during the intro.
        if (event.getEntity() instanceof ServerPlayer player && active(player)
                && !event.getSource().is(DamageTypes.GENERIC_KILL)) event.setCanceled(true);
    }
}
