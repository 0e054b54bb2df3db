// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.registries.DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/** One mod's entries for one registry; made when the launcher runs the registration step. */
public class DeferredRegister<T> {
    /**
     * register(IEventBus) ignores the bus and adds to this global list; NeoForge listens on that
     * bus for RegisterEvent.
     */
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    private final ResourceKey<? extends Registry<T>> registry;
    final String modid;
    final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    DeferredRegister(ResourceKey<? extends Registry<T>> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static Items createItems(String modid) { return new Items(modid); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> maker) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(modid, name), maker);
        entries.add(holder);
        return holder;
    }

    /** Attaches the register to the mod bus, so the registration step makes its entries. */
    public void register(IEventBus modBus) { if (!ATTACHED.contains(this)) ATTACHED.add(this); }

    /** Internal (launcher): the registration step. Items also go into BuiltInRegistries.ITEM. */
    public static void registerAll() {
        for (DeferredRegister<?> r : ATTACHED) {
            for (DeferredHolder<?, ?> h : r.entries) {
                h.make();
                // Only items reach a game registry; NeoForge registers every registry's entries,
                // so others stay only in their holders.
                if ((Object) r.registry == Registries.ITEM) Registry.register(BuiltInRegistries.ITEM, h.id, (Item) h.get());
            }
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String modid) { super(Registries.ITEM, modid); }

        public DeferredItem<Item> registerSimpleItem(String name, Item.Properties properties) {
            DeferredItem<Item> item = new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(modid, name), () -> new Item(properties));
            entries.add(item);
            return item;
        }
    }
}
