// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.sounds.MusicManager, background music.
package net.minecraft.client.sounds;

public class MusicManager {
    private boolean playing = true;

    public void stopPlaying() { playing = false; }
}
