// Stand-in for Minecraft 1.20.1's MobEffects: the effects the mod and /effect use.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed");
    public static final MobEffect f_19605_ = reg("regeneration");
    public static final MobEffect f_19606_ = reg("resistance");
    public static final MobEffect f_19611_ = reg("night_vision");
    public static final MobEffect f_19614_ = reg("poison");

    private static MobEffect reg(String id) {
        MobEffect e = new MobEffect();
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), e);
        return e;
    }
}
