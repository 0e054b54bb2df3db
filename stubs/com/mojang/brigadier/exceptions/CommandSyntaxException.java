// Stand-in for brigadier (Mojang's command library): com.mojang.brigadier.exceptions.CommandSyntaxException.
package com.mojang.brigadier.exceptions;

/** A command that cannot be parsed or run; the message is the text shown to the player. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
