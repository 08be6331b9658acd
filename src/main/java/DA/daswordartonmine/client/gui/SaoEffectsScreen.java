/*
 * Draws a centred panel listing the local player's active effects, one row each, with the effect
 * name, its level in Roman numerals and the time left as mm:ss. The level and the time are
 * formatted by two static helpers. Each frame rebuilds the list from the player, so rows appear
 * and vanish as effects start and end. Closing, whether by Escape, the inventory key or otherwise,
 * plays the back sound and returns to the parent screen.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import org.lwjgl.glfw.GLFW;

/**
 * The local player's active effects: name, level and time left, one row each.
 */
public class SaoEffectsScreen extends Screen {

    private final Screen parent;
    private static final int GOLD = 0xFFEBA601, DARK = 0xFF3F3F3F, PANEL = 0xEAFBFBFB, ROW = 0xFFE8E8E8;
    /**
     * Covers levels 1 to 10; level falls back to plain digits beyond that.
     */
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
    private static final int PANEL_W = 242, ROW_H = 16;

    public SaoEffectsScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.effects.title"));
        this.parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no local player the list is empty and only the none line shows; the effects are
        // copied into a list so the loop below can read them by index.
        List<MobEffectInstance> effects = player == null ? List.of() : new ArrayList<>(player.m_21220_());
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);
        // The panel grows with the list; an empty list keeps room for one line of text.
        int panelH = 32 + Math.max(1, effects.size()) * ROW_H + 8;
        // For example, three effects give a panel 32 + 3 * 16 + 8 = 88 high, and no effects give
        // 56.
        int panelX = (this.f_96543_ - PANEL_W) / 2, panelY = (this.f_96544_ - panelH) / 2;
        g.m_280509_(panelX, panelY, panelX + PANEL_W, panelY + panelH, PANEL);
        g.m_280509_(panelX, panelY, panelX + PANEL_W, panelY + 2, GOLD);
        g.m_280509_(panelX, panelY + 24, panelX + PANEL_W, panelY + 25, 0x44000000);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.effects.title"), panelX + 10, panelY + 9, DARK, false);
        if (effects.isEmpty()) {
            String none = I18n.m_118938_("gui.sao.effects.none");
            g.m_280056_(this.f_96547_, none, panelX + (PANEL_W - this.f_96547_.m_92895_(none)) / 2, panelY + 36, 0xFF777777, false);
        }
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance effect = effects.get(i);
            // Rows start 32 below the panel top, under the title rule at 24; each is 16 high, and
            // the fill stops 2 short to leave a gap.
            int y = panelY + 32 + i * ROW_H;
            g.m_280509_(panelX + 8, y, panelX + PANEL_W - 8, y + ROW_H - 2, ROW);
            // The amplifier starts at 0, so 1 is added to show the first level as I.
            String name = effect.m_19544_().m_19482_().getString() + " " + level(effect.m_19564_() + 1);
            g.m_280056_(this.f_96547_, name, panelX + 12, y + 3, DARK, false);
            String time = time(effect.m_19557_());
            // Right-aligned by subtracting the text's width from a point 12 in from the panel's
            // right edge.
            g.m_280056_(this.f_96547_, time, panelX + PANEL_W - 12 - this.f_96547_.m_92895_(time), y + 3, 0xFF777777, false);
        }
        super.m_88315_(g, mouseX, mouseY, pt);
    }

    private static String level(int level) {
        // Levels above 10 or below 1 are shown as digits.
        return level >= 1 && level <= ROMAN.length ? ROMAN[level - 1] : String.valueOf(level);
    }

    /** mm:ss from ticks; a negative duration is an endless effect. */
    private static String time(int ticks) {
        if (ticks < 0) return "**:**";
        // At 20 ticks per second, 2450 ticks is 122 seconds and reads 02:02; minutes are not
        // capped, so 100 minutes reads 100:00.
        int seconds = ticks / 20;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void m_7379_() {
        ClientSaoSounds.playBack();
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The inventory key closes this screen too, as it does the objects screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == Minecraft.m_91087_().f_91066_.f_92092_.getKey().m_84873_()) {
            // The key is read from the current key settings on each press, so a rebound key still
            // closes the screen.
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override public boolean m_7043_() { return false; }
}
