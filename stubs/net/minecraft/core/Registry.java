// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

/**
 * Values by id and ids by value. Lookups first run the bootstrap once (it loads the class whose
 * constants register themselves); an unknown id is made by the maker, when there is one, and kept.
 */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Function<ResourceLocation, ? extends T> maker;
    private Runnable bootstrap;

    /** Internal: {@code bootstrap} and {@code maker} may be null. */
    public Registry(Runnable bootstrap, Function<ResourceLocation, ? extends T> maker) {
        this.bootstrap = bootstrap;
        this.maker = maker;
    }

    private void boot() {
        Runnable run = bootstrap;
        bootstrap = null;
        if (run != null) run.run();
    }

    public T get(ResourceLocation id) {
        boot();
        T value = byId.get(id);
        return value != null || maker == null || id == null ? value : register(id, maker.apply(id));
    }

    public ResourceLocation getKey(T value) {
        boot();
        return byValue.get(value);
    }

    public Set<ResourceLocation> keySet() {
        boot();
        return Collections.unmodifiableSet(byId.keySet());
    }

    /** Internal: adds (or replaces) the value under the id; returns the value. */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    /** Internal: the same, as a static call. */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }
}
