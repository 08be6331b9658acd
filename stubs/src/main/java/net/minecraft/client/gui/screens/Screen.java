// Stand-in for Minecraft 1.20.1's Screen.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    public final List<Renderable> f_169369_ = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public Component m_96636_() { return f_96539_; }

    public final void m_6575_(Minecraft mc, int width, int height) {
        this.f_96541_ = mc; this.f_96547_ = mc.f_91062_; this.f_96543_ = width; this.f_96544_ = height;
        f_169369_.clear(); m_7522_(null);
        m_7856_();
    }

    protected void m_7856_() { }
    public void m_86600_() { }
    public void m_7861_() { }
    public boolean m_7043_() { return true; }
    public boolean m_6913_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : f_169369_) r.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    /**
     * The gradient is drawn even with no world loaded, where the game draws its dirt background
     * instead.
     */
    public void m_280273_(GuiGraphics gfx) { gfx.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) { m_7379_(); return true; }
        // Tab and the arrow keys do not move focus here as they do in the game.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Control is checked on every platform; the game checks the Command keys on macOS instead.
     */
    public static boolean m_96637_() { return InputConstants.m_84830_(0L, GLFW.GLFW_KEY_LEFT_CONTROL) || InputConstants.m_84830_(0L, GLFW.GLFW_KEY_RIGHT_CONTROL); }
}
