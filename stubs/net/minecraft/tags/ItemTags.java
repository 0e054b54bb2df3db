// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.tags.ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** Every *_log, *_wood, *_stem and *_hyphae item. */
    public static final TagKey<Item> LOGS = create("logs");
    /** Every *_planks item. */
    public static final TagKey<Item> PLANKS = create("planks");

    private ItemTags() {}

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
