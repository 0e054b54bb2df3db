// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;

/** A literal or translated text with a style. */
public class MutableComponent implements Component {
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;
    private final boolean translated;
    private Style style = Style.EMPTY;

    MutableComponent(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    /**
     * The game merges the given style over the current one. This stub replaces the whole style,
     * and only when the given style has a colour.
     */
    public MutableComponent withStyle(Style other) {
        if (other.getColor() != null) style = other;
        return this;
    }

    @Override public Style getStyle() { return style; }

    /**
     * The game looks the key up in one merged table for the selected language. This stub reads
     * only en_us.json files, and only those of namespaces that match a segment of the key.
     */
    @Override public String getString() {
        if (!translated) return text;
        // The namespace is not part of the key, so each dotted segment is tried as one.
        for (String ns : ("minecraft." + text).split("\\.")) {
            String value = LANGUAGES.computeIfAbsent(ns, MutableComponent::load).get(text);
            if (value != null) return value;
        }
        return text;
    }

    @Override public String toString() { return getString(); }

    private static Map<String, String> load(String namespace) {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> files = MutableComponent.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    Matcher m = PAIR.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) map.put(unescape(m.group(1)), unescape(m.group(2)));
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // unreadable: no translations from it
        }
        return map;
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) { sb.append(c); continue; }
            char e = s.charAt(++i);
            switch (e) {
                case 'n' -> sb.append('\n');
                case 'u' -> { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                default -> sb.append(e);
            }
        }
        return sb.toString();
    }
}
