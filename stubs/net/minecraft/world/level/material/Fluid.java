// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

/** Only the type of fluid tags; a fluid state names its fluid by id. */
public final class Fluid {
    private Fluid() {}
}
