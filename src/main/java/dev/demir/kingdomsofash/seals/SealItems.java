/*
 * Declares a deferred item register under the kingdomsofash namespace holding two plain seal items
 * that stack to 16. The suppliers resolve only after the register has been processed.
 */
package dev.demir.kingdomsofash.seals;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SealItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("kingdomsofash");
    public static final Supplier<Item> WAR = ITEMS.registerSimpleItem("war_seal", new Item.Properties().stacksTo(16));
    public static final Supplier<Item> DRAGON = ITEMS.registerSimpleItem("dragon_seal", new Item.Properties().stacksTo(16));
}
