/*
 * Once per launch, on the first tick with options loaded and no loading overlay, it looks for a
 * marker file in config. If the marker is absent and the language is not en_us, it switches to
 * en_us and reloads resources. Only after the reload does it save options and write the marker, so
 * later launches skip and leave any later language choice alone.
 */
package dev.demir.kingdomsofash.client;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/** Moves each player to American English once without overriding later choices. */
@EventBusSubscriber(modid = "kingdomsofash", value = Dist.CLIENT)
public final class EnglishLanguageDefaults {
    private static boolean checked;

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        var mc = Minecraft.getInstance();
        // checked is set before the file check, so the routine runs at most once per launch even
        // though the next lines may return early.
        if (checked || mc.options == null || mc.getOverlay() != null) return;
        checked = true;
        Path marker = mc.gameDirectory.toPath().resolve("config")
                .resolve("kingdomsofash-english-v1.applied");
        // The marker is the only record that the switch already happened; deleting it makes the
        // next launch apply en_us again.
        if (Files.exists(marker)) return;
        // Options are saved before the marker is written; if writing fails it is only logged, and
        // the switch is tried again next launch.
        Runnable save = () -> {
            mc.options.save();
            try {
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "English edition language initialized.\n");
            } catch (IOException exception) {
                LogUtils.getLogger().warn("Could not save English language migration marker", exception);
            }
        };
        // Already English: record the marker without a costly resource reload.
        if ("en_us".equals(mc.options.languageCode)) {
            save.run();
            return;
        }
        mc.options.languageCode = "en_us";
        mc.getLanguageManager().setSelected("en_us");
        // Saving waits for the reload to finish and is handed back to the client thread through
        // execute.
        mc.reloadResourcePacks().thenRun(() -> mc.execute(save));
    }
}
