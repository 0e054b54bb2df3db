// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.CampfireBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Lacks the game's SIGNAL_FIRE and WATERLOGGED properties; the lit default matches.
     */
    public CampfireBlock() {
        super(FACING, LIT);
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }
}
