// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.AbstractFurnaceBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Concrete here; the game's class is abstract, with furnace subclasses.
 */
public class AbstractFurnaceBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public AbstractFurnaceBlock() { super(FACING, LIT); }
}
