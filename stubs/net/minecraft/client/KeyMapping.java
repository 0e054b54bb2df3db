// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.KeyMapping, a named key binding with queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    final String name;
    final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.key = type.getOrCreate(code);
        ALL.add(this);
    }

    /** True once for each queued click. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Whether a key event (GLFW key code, or scan code when the key code is unknown) is this binding. */
    public boolean matches(int keysym, int scancode) {
        return keysym == -1
                ? key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scancode
                : key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }

    /** Drops the queued clicks of every mapping. */
    public static void releaseAll() {
        for (KeyMapping k : ALL) k.clickCount = 0;
    }

    /** Queues a click on each registered mapping bound to the key. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping k : Minecraft.getInstance().options.keyMappings) {
            if (k.key == key) k.clickCount++;
        }
    }
}
