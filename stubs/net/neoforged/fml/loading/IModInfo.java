// Stand-in for NeoForge 21.1 (the loader): the mod metadata behind ModContainer.getModInfo().
package net.neoforged.fml.loading;

/** A mod's metadata from its neoforge.mods.toml: the version, whose toString() is its text. */
public record IModInfo(ArtifactVersion getVersion) {
    public record ArtifactVersion(String text) {
        @Override public String toString() { return text; }
    }
}
