// Stand-in for Minecraft 1.20.1's SoundManager: records what plays and what stops, and prints it.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
        Main.print("[sound] " + sound.m_7904_() + " pitch " + sound.m_7783_());
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) Main.print("[sound] stopped " + sound.m_7904_());
    }
}
