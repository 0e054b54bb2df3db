// Stand-in for NeoForge 21.1 (the loader): net.neoforged.fml.ModList.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** The loaded mods; the launcher adds the mod and, when started with --tan, Tough As Nails. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }

    /** Internal (launcher). */
    public void add(ModContainer mod) { mods.put(mod.getModId(), mod); }

    /** Internal (launcher). */
    public void remove(String modId) { mods.remove(modId); }
}
