// Stand-in for Minecraft 1.20.1's OptionsScreen: a titled page with Done (Escape) back to the parent.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private final Screen lastScreen;

    public OptionsScreen(Screen lastScreen, Options options) { super(Component.m_237115_("options.title")); this.lastScreen = lastScreen; }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        m_280273_(gfx);
        gfx.m_280137_(f_96547_, f_96539_.getString(), f_96543_ / 2, 15, 0xFFFFFF);
        gfx.m_280137_(f_96547_, "FOV: Normal   Difficulty: Normal   Music & Sounds...", f_96543_ / 2, 60, 0xFFFFFF);
        // Done is only drawn text, not a button as in the game, so only Escape returns to the
        // parent.
        gfx.m_280137_(f_96547_, "Done", f_96543_ / 2, f_96544_ - 30, 0xFFFFFF);
    }

    @Override public void m_7379_() { f_96541_.m_91152_(lastScreen); }
}
