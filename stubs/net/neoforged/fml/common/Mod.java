// Stand-in for NeoForge 21.1 (the loader): net.neoforged.fml.common.Mod.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the mod's main class; the launcher constructs it with (IEventBus modBus, ModContainer). */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
