// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.DeltaTracker, frame timing for HUD layers.
package net.minecraft.client;

public interface DeltaTracker {
    /** Frames are drawn exactly on ticks, so the partial tick is always 0. */
    DeltaTracker ONE = paused -> 0f;

    float getGameTimeDeltaPartialTick(boolean paused);
}
