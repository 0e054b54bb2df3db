// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.util.FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** One line of text ready to draw (plain text only; the style is not kept). */
public record FormattedCharSequence(String text) {
    public static FormattedCharSequence forward(String text, Style style) { return new FormattedCharSequence(text); }

    @Override public String toString() { return text; }
}
