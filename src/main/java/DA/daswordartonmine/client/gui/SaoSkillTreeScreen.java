/*
 * Shows one fixed skill card, with a set icon and localized name, description and status, on a
 * centred panel. It keeps the screen it was opened from, and closing (directly or with Escape)
 * plays the back sound and switches to that parent through f_96541_. Hovering the card only
 * changes its colours.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.lwjgl.glfw.GLFW;

public class SaoSkillTreeScreen extends Screen {
    private static final int GOLD = 0xFFEBA601;
    private static final int PANEL = 0xF81A1A2A;
    /**
     * The same texture the bind screen uses as its fallback lit icon.
     */
    private static final ResourceLocation SLANT_ICON = new ResourceLocation("daswordartonmine", "textures/gui/skills/one-handed_straight_sword_on.png");

    /**
     * Shown again when this screen closes.
     */
    private final Screen parent;

    public SaoSkillTreeScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.skilltree.title"));
        this.parent = parent;
    }

    @Override protected void m_7856_() { ClientSaoSounds.playOpen(); }

    @Override public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xCC0A0A1A);

        // The panel is capped at 500×270 and otherwise keeps a 25-pixel margin each side; a width
        // of 400 gives panelW 350 and panelX 25.
        int panelW = Math.min(500, f_96543_ - 50);
        int panelH = Math.min(270, f_96544_ - 50);
        int panelX = (f_96543_ - panelW) / 2, panelY = (f_96544_ - panelH) / 2;

        gfx.m_280509_(panelX, panelY, panelX+panelW, panelY+panelH, PANEL);
        gfx.m_280509_(panelX, panelY, panelX+panelW, panelY+3, GOLD);
        gfx.m_280509_(panelX, panelY+panelH-3, panelX+panelW, panelY+panelH, GOLD);

        String title = I18n.m_118938_("gui.sao.skilltree.title");
        gfx.m_280056_(f_96547_, title, panelX + (panelW - f_96547_.m_92895_(title)) / 2, panelY + 14, GOLD, true);

        String subtitle = I18n.m_118938_("gui.sao.skilltree.subtitle");
        gfx.m_280056_(f_96547_, subtitle, panelX + (panelW - f_96547_.m_92895_(subtitle)) / 2, panelY + 32, 0xFFAAAAAA, false);

        // === ONE SKILL CARD ===
        int cardW = panelW - 50;
        int cardH = 125;
        int cardX = panelX + 25;
        int cardY = panelY + 58;
        // Inclusive bounds; this only selects the colours below.
        boolean hovered = mouseX >= cardX && mouseX <= cardX + cardW && mouseY >= cardY && mouseY <= cardY + cardH;

        int bgColor = hovered ? 0xEE28384C : 0xEE11111E;
        gfx.m_280509_(cardX, cardY, cardX + cardW, cardY + cardH, bgColor);
        int border = hovered ? 0xFFFFFFFF : GOLD;
        gfx.m_280509_(cardX, cardY, cardX + cardW, cardY + 2, border);
        gfx.m_280509_(cardX, cardY + cardH - 2, cardX + cardW, cardY + cardH, border);
        gfx.m_280509_(cardX, cardY, cardX + 2, cardY + cardH, border);
        gfx.m_280509_(cardX + cardW - 2, cardY, cardX + cardW, cardY + cardH, border);

        // Skill icon
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        gfx.m_280411_(SLANT_ICON, cardX + 18, cardY + 24, 72, 72, 0, 0, 2000, 2000, 2000, 2000);

        // Skill text
        int textX = cardX + 110;
        String skillName = I18n.m_118938_("gui.sao.skill.slant.name");
        String japanese = I18n.m_118938_("gui.sao.skill.slant.japanese");
        String description = I18n.m_118938_("gui.sao.skill.slant.description");
        String status = I18n.m_118938_("gui.sao.skill.slant.status");

        gfx.m_280056_(f_96547_, skillName, textX, cardY + 22, 0xFFFFFFFF, true);
        // Placed 10 pixels after the measured width of the name so the two strings never overlap.
        gfx.m_280056_(f_96547_, japanese, textX + f_96547_.m_92895_(skillName) + 10, cardY + 22, 0xFFEBA601, false);
        gfx.m_280056_(f_96547_, description, textX, cardY + 48, 0xFFCCCCCC, false);
        gfx.m_280056_(f_96547_, status, textX, cardY + 76, 0xFF55FF88, true);

        // Bind hint
        String hint = I18n.m_118938_("gui.sao.skilltree.bind_hint");
        // Centred in the panel, 42 pixels above its bottom edge.
        gfx.m_280056_(f_96547_, hint, panelX + (panelW - f_96547_.m_92895_(hint)) / 2, panelY + panelH - 42, 0xFFBBBBBB, false);

        // The base screen's drawing runs last, so it appears over the panel.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    /**
     * Does not call the base close; it plays the back sound and shows parent instead.
     */
    @Override public void m_7379_() { ClientSaoSounds.playBack(); f_96541_.m_91152_(parent); }
    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape goes through m_7379_ so the back sound plays and the parent is restored.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    @Override public boolean m_7043_() { return false; }
}
