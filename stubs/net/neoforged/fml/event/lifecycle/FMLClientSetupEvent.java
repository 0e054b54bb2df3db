// Stand-in for NeoForge 21.1 (the loader): net.neoforged.fml.event.lifecycle.FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;

/** Posted on the mod bus at client start; the launcher then runs the enqueued work (runWork). */
public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) { work.add(task); }

    /** Internal (launcher). */
    public void runWork() { work.forEach(Runnable::run); }
}
