// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.phys.HitResult, where a ray ended.
package net.minecraft.world.phys;

public abstract class HitResult {
    private final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    public Vec3 getLocation() { return location; }
}
