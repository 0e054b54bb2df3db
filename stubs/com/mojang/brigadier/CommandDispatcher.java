// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The command tree and a word-by-word executor for it. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    /** Adds the literal as a root child, merging into a root of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Runs a command line (no leading '/'): each word matches a usable literal child by name, else the first
     * usable argument child that parses it; the last node's command runs for each source.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Extra, leading and trailing spaces are dropped here, whereas brigadier wants exactly one
        // space between words.
        String[] words = input.isBlank() ? new String[0] : input.trim().split(" +");
        CommandNode<S> node = root;
        Map<String, Object> args = new HashMap<>();
        List<S> sources = List.of(source);
        boolean forked = false;
        for (int i = 0; i < words.length; i++) {
            if (node.getRedirect() != null) {
                if (node.getRedirectModifier() != null) {
                    List<S> next = new ArrayList<>();
                    for (S s : sources) {
                        try {
                            next.addAll(node.getRedirectModifier().apply(new CommandContext<>(s, args)));
                        } catch (CommandSyntaxException e) {
                            if (!node.isFork()) throw e;
                        }
                    }
                    sources = next;
                }
                forked |= node.isFork();
                args = new HashMap<>();
                node = node.getRedirect();
            }
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : node.getChildren())
                if (child instanceof LiteralCommandNode && child.getName().equals(words[i]) && child.canUse(source))
                    next = child;
            // This takes the first usable argument child whose type parses the word, whereas
            // brigadier tries every argument child and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null) break;
                if (!(child instanceof ArgumentCommandNode<S, ?> arg) || !child.canUse(source)) continue;
                try {
                    // Each argument gets exactly one space-separated word, whereas brigadier's
                    // types read from a StringReader and may span spaces.
                    args.put(arg.getName(), arg.getType().parse(words[i]));
                    next = child;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) throw error != null ? error : unknown(words, i + 1);
            node = next;
        }
        Command<S> command = node.getCommand();
        if (command == null) throw unknown(words, words.length);
        int result = 0, successes = 0;
        for (S s : sources) {
            try {
                result += command.run(new CommandContext<>(s, args));
                successes++;
            } catch (CommandSyntaxException e) {
                if (!forked) throw e;
            }
        }
        return forked ? successes : result;
    }

    private static CommandSyntaxException unknown(String[] words, int upTo) {
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < upTo; i++) read.append(i > 0 ? " " : "").append(words[i]);
        return new CommandSyntaxException("Unknown or incomplete command: " + read + "<--[HERE]");
    }
}
