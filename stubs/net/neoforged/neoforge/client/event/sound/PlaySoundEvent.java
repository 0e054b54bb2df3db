// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.client.event.sound.PlaySoundEvent.
package net.neoforged.neoforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.neoforged.bus.api.Event;

/** Posted before the client plays a sound; a null sound plays nothing. */
public class PlaySoundEvent extends Event {
    private final SoundInstance original;
    private SoundInstance sound;

    public PlaySoundEvent(SoundInstance sound) {
        this.original = sound;
        this.sound = sound;
    }

    public SoundInstance getOriginalSound() { return original; }

    public SoundInstance getSound() { return sound; }

    public void setSound(SoundInstance sound) { this.sound = sound; }
}
