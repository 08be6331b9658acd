// Stand-in for Minecraft 1.20.1's Music: a music sound event.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class Music {
    private final Holder<SoundEvent> event;

    /**
     * Delays and the replace flag are dropped here, unlike the game.
     */
    public Music(Holder<SoundEvent> event, int minDelay, int maxDelay, boolean replaceCurrentMusic) { this.event = event; }

    public Holder<SoundEvent> m_263193_() { return event; }
}
