// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.commands.arguments.EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player selector word: @s, @p, @a or a player name; resolved against the online players when read. */
public class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument player() { return new EntityArgument(true); }
    public static EntityArgument players() { return new EntityArgument(false); }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Only @s, @p and @a are accepted, whereas the game also takes @r, @e and @n, and filters
        // in brackets such as @a[distance=..5].
        if (word.startsWith("@") && !word.matches("@[spa]"))
            throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        if (single && word.equals("@a"))
            throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return word;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.getServer().getPlayerList().getPlayers();
        List<ServerPlayer> found = switch (selector) {
            case "@s" -> source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
            case "@a" -> List.copyOf(online);
            case "@p" -> online.stream()
                    .min(Comparator.comparingDouble(p -> p.position().distanceToSqr(source.getPosition())))
                    .map(List::of).orElse(List.of());
            // A word is matched only against player names, whereas the game also accepts a UUID
            // here.
            default -> online.stream().filter(p -> p.getScoreboardName().equalsIgnoreCase(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        return getPlayers(context, name).iterator().next();
    }
}
