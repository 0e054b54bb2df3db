// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.resources.sounds.SoundInstance, a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
}
