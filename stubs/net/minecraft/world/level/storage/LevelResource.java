// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.storage.LevelResource, a place in the world folder.
package net.minecraft.world.level.storage;

public final class LevelResource {
    public static final LevelResource ROOT = new LevelResource(".");
    private final String id;

    private LevelResource(String id) { this.id = id; }

    /** The path relative to the world folder. */
    public String getId() { return id; }
}
