/*
 * Draws a centered panel with five item slots filled from the front of ClientSaoData.recentLoots,
 * and records each frame which slot the mouse is over. Rendering sets the hovered index and the
 * close-region fields, and the click handler reads those fields later. Escape or the inventory key
 * leaves for the parent screen, or for no screen when there is no parent. The game keeps running
 * while the screen is open.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.ClientSaoSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class SaoObjectsScreen extends Screen {

    private final Screen parent;
    private int hovered = -1;
    private int closeX, closeY, closeSize;
    private static final int GOLD = 0xFFEBA601, DARK = 0xFF3F3F3F, PANEL = 0xEAFBFBFB, BORDER = 0xFF2E2E2E, SLOT = 0xFF8F8F8F, SLOT_HOVER = 0xFFEBC252;

    public SaoObjectsScreen(Screen parent) {
        super(Component.m_237115_("gui.sao.objects.title"));
        this.parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        // Hovered is reset every frame, so a slot is highlighted only while the mouse is over it
        // in this frame.
        hovered = -1;
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);
        int slot = 34, gap = 8;
        // Five 34 px slots, four 8 px gaps and a 20 px margin on each side give 170 + 32 + 40 =
        // 242 px of width.
        int panelW = 5 * slot + 4 * gap + 40, panelH = 96 + 2;
        int panelX = (this.f_96543_ - panelW) / 2, panelY = (this.f_96544_ - panelH) / 2;
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, PANEL);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, GOLD);
        g.m_280509_(panelX, panelY + 24, panelX + panelW, panelY + 25, 0x44000000);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.objects.title"), panelX + 10, panelY + 9, DARK, false);
        closeSize = 0;
        closeX = closeY = -1000;
        int sx = panelX + 20, sy = panelY + 42;
        // Slot i starts at sx + i * 42, so the fifth slot begins 168 px right of the first. Only
        // the first five loots are shown, and a shorter list leaves the remaining slots empty.
        for (int i = 0; i < 5; i++) {
            int x = sx + i * (slot + gap), y = sy;
            boolean hov = isInside(mouseX, mouseY, x, y, slot, slot);
            if (hov) hovered = i;
            g.m_280509_(x, y, x + slot, y + slot, BORDER);
            g.m_280509_(x + 2, y + 2, x + slot - 2, y + slot - 2, hov ? SLOT_HOVER : SLOT);
            if (i < ClientSaoData.recentLoots.size()) {
                var stack = ClientSaoData.recentLoots.get(i);
                // The 9 px offset centers a 16 px item inside the 34 px slot.
                g.m_280480_(stack, x + 9, y + 9);
                g.m_280370_(this.f_96547_, stack, x + 9, y + 9);
            }
        }
        if (ClientSaoData.recentLoots.isEmpty()) {
            String empty = I18n.m_118938_("gui.sao.objects.empty");
            g.m_280056_(this.f_96547_, empty, panelX + (panelW - this.f_96547_.m_92895_(empty)) / 2, panelY + panelH - 17, 0xFF777777, false);
        }
        // The tooltip is drawn after the superclass render, so it appears above the panel and any
        // widgets.
        super.m_88315_(g, mouseX, mouseY, pt);
        // Hovered can point at an empty slot, so the index is checked against the list size, and
        // empty stacks get no tooltip.
        if (hovered >= 0 && hovered < ClientSaoData.recentLoots.size()) {
            var stack = ClientSaoData.recentLoots.get(hovered);
            if (!stack.m_41619_()) g.m_280153_(this.f_96547_, stack, mouseX, mouseY);
        }
    }

    /**
     * Both edges are inclusive, so a point on the right or bottom border counts as inside.
     */
    private boolean isInside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && isInside(mouseX, mouseY, closeX, closeY, closeSize, closeSize)) {
            ClientSaoSounds.playBack();
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // When there is no parent, setting a null screen returns the player to the game.
        if (parent != null) this.f_96541_.m_91152_(parent);
        else this.f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The inventory key is read from its current binding on each press, so rebinding it also
        // changes which key closes this screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == Minecraft.m_91087_().f_91066_.f_92092_.getKey().m_84873_()) { // E关闭
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override public boolean m_7043_() { return false; }
}
