/*
 * Adds English-named copies of the four Turkish command roots, leaving the originals in place. It
 * runs at the lowest event priority, so the Turkish trees registered by other handlers already
 * exist. Copy rebuilds each tree recursively, renaming literal nodes through NAMES and keeping
 * their requirements and commands.
 */
package dev.demir.kingdomsofash;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Map;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** Installs English command roots/literals while retaining the Turkish source literals. */
public final class EnglishCommands {
    /**
     * Literals with no entry keep their Turkish name, and argument node names are never
     * translated.
     */
    private static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("kul", "ash"), Map.entry("liman", "harbor"), Map.entry("sehir", "city"), Map.entry("tekrarara", "retry"),
            Map.entry("kulliman", "ashharbor"), Map.entry("demirhisar", "ironhold"), Map.entry("ayazkule", "frostspire"),
            Map.entry("savas", "war"), Map.entry("muhur", "seal"), Map.entry("muhurlar", "seals"), Map.entry("odul", "reward"),
            Map.entry("altin", "gold"), Map.entry("gorev", "quest"), Map.entry("yenile", "restore"), Map.entry("isi", "temperature"),
            Map.entry("durum", "status"));

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void register(RegisterCommandsEvent event) { install(event.getDispatcher()); }

    public static <S> void install(CommandDispatcher<S> dispatcher) {
        // Roots that are absent are skipped silently.
        for (String name : new String[]{"kul", "kulliman", "demirhisar", "ayazkule"}) {
            CommandNode<S> old = dispatcher.getRoot().getChild(name);
            if (old != null) dispatcher.getRoot().addChild(copy(old));
        }
    }

    private static <S> CommandNode<S> copy(CommandNode<S> node) {
        // Literal nodes are rebuilt under the translated name with the original requirement.
        // Argument nodes are rebuilt from their own builder with their names unchanged.
        ArgumentBuilder<S, ?> builder = node instanceof LiteralCommandNode
                ? LiteralArgumentBuilder.<S>literal(NAMES.getOrDefault(node.getName(), node.getName())).requires(node.getRequirement())
                : node.createBuilder();
        if (node.getCommand() != null) builder.executes(node.getCommand());
        // A redirect is forwarded to the original target node rather than copied, so redirects
        // still lead into the Turkish tree. Other nodes have each child copied recursively.
        if (node.getRedirect() != null) builder.forward(node.getRedirect(), node.getRedirectModifier(), node.isFork());
        else for (CommandNode<S> child : node.getChildren()) builder.then(copy(child));
        return builder.build();
    }
}
