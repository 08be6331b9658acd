// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11871_ = reg("entity.experience_orb.pickup");
    public static final SoundEvent f_11928_ = reg("entity.firework_rocket.blast");
    public static final SoundEvent f_12275_ = reg("entity.player.levelup");
    public static final SoundEvent f_12313_ = reg("entity.player.attack.crit");
    public static final SoundEvent f_12317_ = reg("entity.player.attack.sweep");
    public static final SoundEvent f_12346_ = reg("item.shield.block");
    /**
     * These holders have no registry key, so their key is empty; Minecraft's registered references
     * carry one.
     */
    public static final Holder.Reference<SoundEvent> f_12490_ = Holder.Reference.of(reg("ui.button.click"));
    public static final Holder.Reference<SoundEvent> f_12153_ = Holder.Reference.of(reg("music.menu"));

    private static SoundEvent reg(String id) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", id)); }
}
