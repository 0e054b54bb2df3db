// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.item.Items.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The items the mod names and gives; each registers as minecraft:<lowercase field name>. */
public final class Items {
    /**
     * Only these items exist in this stub; the game's Items declares every vanilla item.
     */
    public static final Item AIR = stack(64), BLAZE_POWDER = stack(64), BREAD = stack(64), CAMPFIRE = stack(64),
            CARVED_PUMPKIN = stack(64), COBBLESTONE = stack(64), GLASS_BOTTLE = stack(64),
            GLISTERING_MELON_SLICE = stack(64), LANTERN = stack(64), OAK_LOG = stack(64), SPRUCE_LOG = stack(64),
            OAK_PLANKS = stack(64), PAPER = stack(64), SNOWBALL = stack(16), CROSSBOW = stack(1), ELYTRA = stack(1),
            LEATHER_BOOTS = stack(1), LEATHER_CHESTPLATE = stack(1), MILK_BUCKET = stack(1), OAK_BOAT = stack(1),
            POTION = stack(1), SHULKER_BOX = stack(1), STONE_SWORD = stack(1), WRITABLE_BOOK = stack(1);

    static {
        try {
            for (Field f : Items.class.getFields()) BuiltInRegistries.ITEM.register(
                    ResourceLocation.withDefaultNamespace(f.getName().toLowerCase(Locale.ROOT)), (Item) f.get(null));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Items() {}

    private static Item stack(int max) { return new Item(new Item.Properties().stacksTo(max)); }
}
