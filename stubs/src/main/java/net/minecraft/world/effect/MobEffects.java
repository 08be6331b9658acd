// Stand-in for Minecraft 1.20.1's MobEffects: the effects the mod and /effect use.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19605_ = reg("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect f_19606_ = reg("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL, 0x87A363);

    private static MobEffect reg(String id, MobEffectCategory c, int color) {
        MobEffect e = new MobEffect(c, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
}
