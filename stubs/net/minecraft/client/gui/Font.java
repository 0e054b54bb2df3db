// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.gui.Font, a fixed-width font (6 px a character).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    public int width(FormattedCharSequence text) {
        return width(text.toString());
    }

    /** Wraps the text on spaces (and at line breaks) into lines no wider than maxWidth; a longer word is cut. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                if (word.isEmpty() && !line.isEmpty()) continue;
                if (!line.isEmpty() && line.length() + 1 + word.length() > max) {
                    lines.add(line(line));
                    line.setLength(0);
                }
                if (!line.isEmpty()) line.append(' ');
                line.append(word);
                while (line.length() > max) {
                    lines.add(line(new StringBuilder(line.substring(0, max))));
                    line.delete(0, max);
                }
            }
            lines.add(line(line));
        }
        return lines;
    }

    private static FormattedCharSequence line(StringBuilder text) {
        return FormattedCharSequence.forward(text.toString(), Style.EMPTY);
    }

    /** The longest start of the text that fits in maxWidth. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / CHAR_WIDTH);
        return text.length() <= chars ? text : text.substring(0, text.offsetByCodePoints(0, chars));
    }
}
