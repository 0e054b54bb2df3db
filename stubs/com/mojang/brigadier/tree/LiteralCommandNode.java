// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.tree.LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.function.Predicate;

/** Matches one word exactly. */
public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect,
                              RedirectModifier<S> modifier, boolean forks) {
        super(command, requirement, redirect, modifier, forks);
        this.literal = literal;
    }

    /**
     * Unlike brigadier's node, this one has no parse, suggestion or usage-text methods, so it only
     * names the word.
     */
    @Override
    public String getName() { return literal; }

    @Override
    public LiteralArgumentBuilder<S> createBuilder() { return fill(LiteralArgumentBuilder.<S>literal(literal)); }
}
