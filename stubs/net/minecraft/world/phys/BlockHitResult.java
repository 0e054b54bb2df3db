// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.phys.BlockHitResult, a ray that hit a block or reached its end.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    /** Internal: made by Level.clip. */
    public BlockHitResult(Vec3 location) { super(location); }
}
