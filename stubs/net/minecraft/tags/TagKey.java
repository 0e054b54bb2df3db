// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.tags.TagKey.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A named tag; the vanilla tags the stand-in knows are listed in {@link #contains}, any other tag is empty. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Set<String> FIRE = Set.of("in_fire", "campfire", "on_fire", "lava", "hot_floor",
            "unattributed_fireball", "fireball");

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Internal: whether the value with this id is in the tag. */
    public boolean contains(ResourceLocation id) {
        if (id == null) return false;
        String path = id.getPath();
        boolean vanilla = id.getNamespace().equals("minecraft");
        return switch (location.toString()) {
            case "minecraft:logs" -> path.endsWith("_log") || path.endsWith("_wood") || path.endsWith("_stem")
                    || path.endsWith("_hyphae");
            case "minecraft:planks" -> path.endsWith("_planks");
            case "minecraft:is_ocean" -> vanilla && path.endsWith("ocean");
            case "minecraft:is_fire" -> vanilla && FIRE.contains(path);
            case "minecraft:lava" -> vanilla && (path.equals("lava") || path.equals("flowing_lava"));
            default -> false;
        };
    }
}
