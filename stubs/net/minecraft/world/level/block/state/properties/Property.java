// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.state.properties.Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/** A named block state property; its first possible value is the default. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }

    public List<T> getPossibleValues() { return values; }

    /** Internal: the text of a value, as in {@code facing=east}. */
    public String valueName(Object value) {
        return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value);
    }

    /** Internal: the value whose text is {@code text}, if any. */
    public Optional<T> getValue(String text) {
        return values.stream().filter(v -> valueName(v).equals(text)).findFirst();
    }

    @Override
    public String toString() { return name; }
}
