// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: the camera's orientation for billboards.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Quaternionf m_253208_() {
        Minecraft mc = Minecraft.m_91087_();
        float yaw = mc.f_91074_ == null ? 0 : mc.f_91074_.m_146908_();
        return new Quaternionf().rotationY((float) Math.toRadians(-yaw));
    }
}
