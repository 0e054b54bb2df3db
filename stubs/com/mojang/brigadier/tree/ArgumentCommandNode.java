// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.tree.ArgumentCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import java.util.function.Predicate;

/** Parses one word with its argument type and stores the value under its name. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    /**
     * Brigadier's constructor also takes a custom suggestion provider, and createBuilder copies it
     * to the builder; this stub has neither.
     */
    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement,
                               CommandNode<S> redirect, RedirectModifier<S> modifier, boolean forks) {
        super(command, requirement, redirect, modifier, forks);
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() { return name; }
    public ArgumentType<T> getType() { return type; }

    @Override
    public RequiredArgumentBuilder<S, T> createBuilder() {
        return fill(RequiredArgumentBuilder.<S, T>argument(name, type));
    }
}
