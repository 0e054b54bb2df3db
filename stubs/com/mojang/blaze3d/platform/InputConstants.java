// Stand-in for Minecraft 1.21.1 (the game's renderer, com.mojang.blaze3d): InputConstants, keyboard and mouse keys.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public final class InputConstants {
    private InputConstants() {}

    /** The key of a key event: the GLFW key code, or the scan code when the key code is unknown (-1). */
    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** One shared Key per type and code. */
        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(this, c));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() { return type; }

        public int getValue() { return value; }

        /** The key's name as the player sees it: "K", "F8", "Escape", "Right Button". */
        public Component getDisplayName() {
            return Component.literal(switch (type) {
                case MOUSE -> value == 0 ? "Left Button" : value == 1 ? "Right Button"
                        : value == 2 ? "Middle Button" : "Button " + (value + 1);
                case SCANCODE -> "Scancode " + value;
                case KEYSYM -> keyName(value);
            });
        }

        private static String keyName(int code) {
            if (code >= 290 && code <= 314) return "F" + (code - 289);
            return switch (code) {
                case 32 -> "Space";
                case 256 -> "Escape";
                case 257 -> "Enter";
                case 258 -> "Tab";
                case 259 -> "Backspace";
                case 262 -> "Right Arrow";
                case 263 -> "Left Arrow";
                case 264 -> "Down Arrow";
                case 265 -> "Up Arrow";
                case 266 -> "Page Up";
                case 267 -> "Page Down";
                case 340 -> "Left Shift";
                case 341 -> "Left Control";
                default -> code > 32 && code < 127 ? String.valueOf((char) code) : "Key " + code;
            };
        }
    }
}
