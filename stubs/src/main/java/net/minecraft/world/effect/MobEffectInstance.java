// Stand-in for Minecraft 1.20.1's MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }

    /** Counts the duration down; false once it has run out. */
    public boolean m_19552_(net.minecraft.world.entity.LivingEntity owner, Runnable onChange) { return --duration > 0; }
}
