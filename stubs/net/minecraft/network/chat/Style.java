// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** The formatting of a text component: its colour, or null when unstyled. */
public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);

    public ChatFormatting getColor() { return color; }

    public Style applyFormat(ChatFormatting format) { return new Style(format); }
}
