// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.AbstractCandleBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class AbstractCandleBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public AbstractCandleBlock() {
        super(LIT);
        floor = true;
    }

    /** True for a lit candle block; false for any other state. */
    public static boolean isLit(BlockState state) {
        return state.getBlock() instanceof AbstractCandleBlock && state.getValue(LIT);
    }
}
