// Stand-in for NeoForge 21.1 (the loader): net.neoforged.fml.config.ModConfig.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() { }

    /** Also names the file: {@code <modid>-<type>.toml}. */
    public enum Type { COMMON, CLIENT, SERVER }
}
