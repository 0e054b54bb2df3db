// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.component.DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;

/**
 * Unlike the game, only potion contents.
 */
public final class DataComponents {
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>("potion_contents");

    private DataComponents() {}
}
