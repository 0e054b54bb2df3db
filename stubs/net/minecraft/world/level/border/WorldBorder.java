// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.border.WorldBorder at its default size.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private static final int MAX = 29_999_984;

    public boolean isWithinBounds(BlockPos pos) {
        return pos.getX() >= -MAX && pos.getX() < MAX && pos.getZ() >= -MAX && pos.getZ() < MAX;
    }
}
