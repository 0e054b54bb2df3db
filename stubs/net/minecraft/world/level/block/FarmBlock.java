// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.FarmBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A solid block above never breaks it here, unlike the game's farmland.
 */
public class FarmBlock extends Block {
    public static final IntegerProperty MOISTURE = BlockStateProperties.MOISTURE;

    public FarmBlock() { super(MOISTURE); }
}
