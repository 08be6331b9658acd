// Stand-in for Minecraft 1.20.1's TitleScreen: the game's name and its menu entries.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237115_("narrator.screen.title")); }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xFF1E3A5A);
        gfx.m_280137_(f_96547_, "MINECRAFT", f_96543_ / 2, 40, 0xFFFFFF);
        // These entries are text only, not buttons as in the game, so clicking them does nothing.
        String[] rows = { "Singleplayer", "Multiplayer", "Options...", "Quit Game" };
        for (int i = 0; i < rows.length; i++) gfx.m_280137_(f_96547_, rows[i], f_96543_ / 2, f_96544_ / 4 + 48 + i * 24, 0xFFE0E0E0);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override public boolean m_6913_() { return false; }
}
