// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.BaseFireBlock.
package net.minecraft.world.level.block;

/** Fire and soul fire. */
public class BaseFireBlock extends Block {
    public BaseFireBlock() { floor = true; }
}
