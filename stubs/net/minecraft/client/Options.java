// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.Options, stored in <gameDirectory>/options.txt.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class Options {
    public String languageCode;
    public boolean hideGui;
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E,
            "key.categories.inventory");
    /** Every registered mapping: the game's own plus those added by RegisterKeyMappingsEvent. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyUse, keyInventory));
    private final Minecraft minecraft;

    public Options(Minecraft minecraft) {
        this.minecraft = minecraft;
        load();
    }

    private Path file() {
        return minecraft.gameDirectory.toPath().resolve("options.txt");
    }

    /** Reads the language from options.txt; without one the game starts in British English. */
    void load() {
        // This defaults to en_gb, whereas the game's Options default to en_us.
        languageCode = "en_gb";
        try {
            if (!Files.exists(file())) return;
            // Only the lang entry is read back, and key_ lines are ignored, unlike the game, which
            // restores bindings from them.
            for (String line : Files.readAllLines(file())) {
                if (line.startsWith("lang:")) languageCode = line.substring(5).trim();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("lang:").append(languageCode).append('\n');
        // This writes each key's display name, whereas the game saves its key name, such as
        // key.keyboard.e.
        for (KeyMapping k : keyMappings) out.append("key_").append(k.name).append(':').append(k.key.getDisplayName().getString()).append('\n');
        try {
            Files.writeString(file(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
