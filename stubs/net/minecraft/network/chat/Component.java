// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

/** A piece of chat text. */
public interface Component {
    String getString();

    Style getStyle();

    static MutableComponent literal(String text) { return new MutableComponent(text, false); }

    /** Text looked up in assets/&lt;ns&gt;/lang/en_us.json when shown; the key itself when not found. */
    static MutableComponent translatable(String key) { return new MutableComponent(key, true); }
}
