// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.component.DataComponentType.
package net.minecraft.core.component;

/** A key of an item stack's component map, holding values of type T. */
public final class DataComponentType<T> {
    private final String name;

    DataComponentType(String name) { this.name = name; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
