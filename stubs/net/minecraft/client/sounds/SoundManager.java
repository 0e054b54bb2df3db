// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.sounds.SoundManager; keeps the sounds "playing".
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    /** Posts PlaySoundEvent; the sound it ends with (if any) starts playing. */
    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        NeoForge.EVENT_BUS.post(event);
        if (event.getSound() != null) playing.add(event.getSound());
    }

    public void stop() { playing.clear(); }

    public void stop(SoundInstance sound) { playing.remove(sound); }

    /** Internal: the sounds playing now. */
    public List<SoundInstance> playing() { return playing; }
}
