// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.ClipContext, a ray for Level.clip.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    /** Which block shapes stop the ray: the stand-in treats every non-air block as solid. */
    public enum Block { COLLIDER }

    /** Which fluids stop the ray: none. */
    public enum Fluid { NONE }
}
