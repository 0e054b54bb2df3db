// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.Holder.
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registered value together with its id; equal when id and value are equal. */
public final class Holder<T> {
    private final ResourceLocation id;
    private final T value;

    private Holder(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    /**
     * The game's Holder.direct takes only a value and matches no tag or key, while here the id
     * drives both is checks.
     */
    public static <T> Holder<T> direct(ResourceLocation id, T value) { return new Holder<>(id, value); }

    public T value() { return value; }

    public boolean is(TagKey<T> tag) { return tag.contains(id); }

    public boolean is(ResourceKey<T> key) { return key.location().equals(id); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.id.equals(id) && Objects.equals(h.value, value);
    }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id.toString(); }
}
