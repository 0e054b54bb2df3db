// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.Direction.
package net.minecraft.core;

/** The six block faces. */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** Lower-case name, as used in block state properties. */
    public String getName() { return name().toLowerCase(); }

    @Override public String toString() { return getName(); }
}
