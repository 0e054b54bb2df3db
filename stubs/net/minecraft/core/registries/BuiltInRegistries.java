// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(load("net.minecraft.world.level.block.Blocks"), null);
    /** An unknown id (another mod's item) becomes a plain item. */
    public static final Registry<Item> ITEM = new Registry<>(load("net.minecraft.world.item.Items"),
            id -> new Item(new Item.Properties()));
    /** An unknown id (another mod's mob) becomes {@code EntityType.modded(id)}. */
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(load("net.minecraft.world.entity.EntityType"),
            EntityType::modded);

    private BuiltInRegistries() {}

    private static Runnable load(String className) {
        return () -> {
            try {
                Class.forName(className, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
