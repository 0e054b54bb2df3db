// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.HolderLookup.
package net.minecraft.core;

/** Registry lookups; only the Provider handed to saved data exists here. */
public interface HolderLookup {
    /** Passed to SavedData load/save; carries nothing in the stand-in. */
    class Provider {}
}
