// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.damagesource.DamageType.
package net.minecraft.world.damagesource;

/** A kind of damage; known only by its key in DamageTypes. */
public final class DamageType {
    private DamageType() { }
}
