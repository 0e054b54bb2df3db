// Stand-in for NeoForge 21.1 (the loader): net.neoforged.fml.ModContainer.
package net.neoforged.fml;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.IModInfo;
import net.neoforged.neoforge.common.ModConfigSpec;

/** One loaded mod: its id, its metadata and its configs. */
public class ModContainer {
    private final String modId;
    private final IModInfo info;

    /** Internal (launcher). */
    public ModContainer(String modId, String version) {
        this.modId = modId;
        this.info = new IModInfo(new IModInfo.ArtifactVersion(version));
    }

    public String getModId() { return modId; }

    public IModInfo getModInfo() { return info; }

    /** Binds the spec to {@code <gameDirectory>/config/<modid>-<type>.toml} and loads that file if present. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(Minecraft.getInstance().gameDirectory.toPath().resolve("config")
                .resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
