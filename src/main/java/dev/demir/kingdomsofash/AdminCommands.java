/*
 * Builds operator-level commands that read and edit each player's profile compound, returned by
 * ServerGameplay.profile. Most edits run per selected player and end with ServerGameplay.sync so
 * clients see the new values. The value helper gives gold, xp and quest one shared shape: a player
 * selector, then a bounded integer. Restore, status and a disabled temperature entry sit beside
 * them under the "kul admin" path. A separate "quest set" root repeats the quest reset. Each
 * successful command returns the number of players it touched.
 */
package dev.demir.kingdomsofash;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.BiConsumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** admin/kul: altın, XP, görev, mana/can/susuzluk yönetimi. */
public final class AdminCommands {
    @SubscribeEvent
    public void register(RegisterCommandsEvent e) {
        // The permission check sits on the "admin" literal, so every subcommand below inherits it,
        // while the "kul" root itself has none.
        var admin = Commands.literal("admin").requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS));
        admin.then(value("altin", 0, 1_000_000, (p, n) -> ServerGameplay.profile(p).putInt("gold", n)));
        // Mana is capped at the maximum for the new xp. Lowering xp therefore cannot leave stored
        // mana above what that xp allows.
        admin.then(value("xp", 0, RpgRules.MAX_XP, (p, n) -> { var d = ServerGameplay.profile(p); d.putInt("xp", n); d.putInt("mana", Math.min(d.getInt("mana"), RpgRules.maxMana(n))); }));
        // Changing the quest stage also zeroes kills, marks the tutorial as departed and drops any
        // stored targetPos. The same reset appears in "quest set" below.
        admin.then(value("gorev", 0, 2, (p, n) -> { var d = ServerGameplay.profile(p); d.putInt("quest", n); d.putInt("kills", 0); d.putBoolean("tutorialDeparted", true); d.remove("targetPos"); }));
        admin.then(Commands.literal("yenile").then(Commands.argument("player", EntityArgument.players()).executes(c -> {
            var players = EntityArgument.getPlayers(c, "player");
            // For each player this refills health, extinguishes fire and refills through
            // TanCompat. It then sets mana to the maximum for the stored xp, sets thirst to 100
            // and zeroes the four cooldown keys, then syncs once.
            for (var p : players) { var d = ServerGameplay.profile(p); p.setHealth(p.getMaxHealth()); p.clearFire(); TanCompat.refill(p); d.putInt("mana", RpgRules.maxMana(d.getInt("xp"))); d.putInt("thirst", 100); for (String k : new String[]{"cooldown", "frostCooldown", "healCooldown", "actionDelay"}) d.putInt(k, 0); ServerGameplay.sync(p); }
            c.getSource().sendSuccess(() -> Component.literal("Health, mana, hydration and spell cooldowns restored."), true); return players.size();
        })));
        // The literal still parses but always fails and returns 0.
        admin.then(Commands.literal("isi").executes(c -> { c.getSource().sendFailure(Component.literal("The legacy temperature test was removed. Tough As Nails manages temperature.")); return 0; }));
        admin.then(Commands.literal("durum").then(Commands.argument("player", EntityArgument.player()).executes(c -> {
            // Kills are shown against a fixed target of 3.
            var p = EntityArgument.getPlayer(c, "player"); var d = ServerGameplay.profile(p); c.getSource().sendSuccess(() -> Component.literal(p.getScoreboardName() + " | Quest: " + d.getInt("quest") + " | Kills: " + d.getInt("kills") + "/3 | XP: " + d.getInt("xp") + " | Gold: " + d.getInt("gold") + " | Temperature / hydration: Tough As Nails"), false); return 1;
        })));
        // The admin tree is attached under the "kul" root, so commands read as "kul admin …".
        // EnglishCommands later copies this tree under translated names.
        e.getDispatcher().register(Commands.literal("kul").then(admin));
        // The stage argument is bounded to 0..2, the same range the gorev value uses.
        e.getDispatcher().register(Commands.literal("quest").requires(src -> src.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("set").then(Commands.argument("player", EntityArgument.players())
                        .then(Commands.argument("stage", IntegerArgumentType.integer(0, 2)).executes(c -> {
                            var players = EntityArgument.getPlayers(c, "player");
                            int stage = IntegerArgumentType.getInteger(c, "stage");
                            for (var player : players) { var d = ServerGameplay.profile(player); d.putInt("quest", stage); d.putInt("kills", 0); d.putBoolean("tutorialDeparted", true); d.remove("targetPos"); ServerGameplay.sync(player); }
                            c.getSource().sendSuccess(() -> Component.literal("Quest stage: " + stage), true); return players.size();
                        })))));
    }

    /**
     * Brigadier rejects a value outside [min, max] before edit runs. Edit is applied to each
     * selected player, and each player is synced afterwards.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> value(String name, int min, int max, BiConsumer<ServerPlayer, Integer> edit) {
        return Commands.literal(name).then(Commands.argument("player", EntityArgument.players())
                .then(Commands.argument("value", IntegerArgumentType.integer(min, max)).executes(c -> {
                    int n = IntegerArgumentType.getInteger(c, "value"); var players = EntityArgument.getPlayers(c, "player");
                    for (var p : players) { edit.accept(p, n); ServerGameplay.sync(p); }
                    // Only altin and gorev are renamed in the feedback. For example, gold 500 on
                    // two players reports "gold = 500 (2 players)", while xp stays "xp".
                    c.getSource().sendSuccess(() -> Component.literal((name.equals("altin") ? "gold" : name.equals("gorev") ? "quest" : name) + " = " + n + " (" + players.size() + " players)"), true);
                    return players.size();
                })));
    }
}
