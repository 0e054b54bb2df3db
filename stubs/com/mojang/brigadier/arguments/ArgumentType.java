// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.arguments.ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one space-separated word of a command into a value. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
