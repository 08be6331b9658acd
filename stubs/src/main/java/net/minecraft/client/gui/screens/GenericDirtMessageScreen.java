// Stand-in for Minecraft 1.20.1's GenericDirtMessageScreen: a message on a plain background.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component message) { super(message); }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // A flat colour stands in for the game's dirt texture.
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xFF3C2A1E);
        gfx.m_280137_(f_96547_, f_96539_.getString(), f_96543_ / 2, 70, 0xFFFFFF);
    }

    @Override public boolean m_6913_() { return false; }
}
