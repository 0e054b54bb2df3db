// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.LanternBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Stands on a block, or hangs from the block above when HANGING. */
public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public LanternBlock() { super(HANGING); }

    @Override
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        return !level.getBlockState(state.getValue(HANGING) ? pos.above() : pos.below()).isAir();
    }
}
