// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.tree.RootCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.ArgumentBuilder;

public class RootCommandNode<S> extends CommandNode<S> {
    /**
     * Brigadier's root passes each source on through a redirect modifier; here the modifier is
     * null.
     */
    public RootCommandNode() { super(null, s -> true, null, null, false); }

    @Override
    public String getName() { return ""; }

    @Override
    public ArgumentBuilder<S, ?> createBuilder() {
        throw new IllegalStateException("Cannot convert root into a builder");
    }
}
