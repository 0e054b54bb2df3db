// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.registries.DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** A registry entry, made at the launcher's registration step; get() fails before that. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    final Supplier<? extends T> maker;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> maker) {
        this.id = id;
        this.maker = maker;
    }

    @Override public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present yet: " + id);
        return value;
    }

    void make() { if (value == null) value = maker.get(); }
}
