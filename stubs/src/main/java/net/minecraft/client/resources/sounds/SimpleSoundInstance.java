// Stand-in for Minecraft 1.20.1's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float pitch;

    /**
     * Keeps only the location and pitch; the game's instance also holds volume, source and
     * position.
     */
    public SimpleSoundInstance(SoundEvent sound, float pitch) { this.location = sound.m_11660_(); this.pitch = pitch; }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) { return m_119752_(sound.m_203334_(), pitch); }
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
    public static SimpleSoundInstance m_119745_(SoundEvent sound) { return new SimpleSoundInstance(sound, 1.0F); }

    @Override public ResourceLocation m_7904_() { return location; }
    @Override public float m_7783_() { return pitch; }
}
