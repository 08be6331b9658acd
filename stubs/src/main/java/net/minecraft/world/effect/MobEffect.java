// Stand-in for Minecraft 1.20.1's MobEffect (its name; the stand-in gives effects no behaviour).
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    public String m_19481_() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_19482_() { return Component.m_237115_(m_19481_()); }
}
