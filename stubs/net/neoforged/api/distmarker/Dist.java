// Stand-in for NeoForge 21.1 (the loader): net.neoforged.api.distmarker.Dist.
package net.neoforged.api.distmarker;

/** The physical side: the launcher is a client with its own integrated server. */
public enum Dist { CLIENT, DEDICATED_SERVER }
