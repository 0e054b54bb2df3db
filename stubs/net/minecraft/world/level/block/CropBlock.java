// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.CropBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    /**
     * Any non-air support works here; the game needs farmland.
     */
    public CropBlock() { super(AGE); floor = true; }
}
