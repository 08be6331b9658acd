/*
 * Shows one touched item with Take and Leave boxes and sends the choice to the server as a
 * PacketLootPickupAnswer carrying the entity id the screen was opened with. Drawing and click
 * tests use the same position helpers, so the boxes that are hit-tested are exactly the ones
 * drawn. A click on either box, Escape and any other close all go through answer, which sends at
 * most once, clears the pending loot fields in ClientSaoData and then closes the screen.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.client.ClientSaoSounds;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketLootPickupAnswer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Asks whether to pick up one item the player touched. The server waits for the answer instead of
 * doing the vanilla pickup.
 */
public class LootPickupScreen extends Screen {

    private static final int GOLD = 0xFFEBA601, DARK = 0xFF3F3F3F, PANEL = 0xEAFBFBFB, BORDER = 0xFF2E2E2E, SLOT = 0xFF8F8F8F, BOX = 0xFFE8E8E8, BOX_HOVER = 0xFFEBC252;
    /**
     * With PANEL_W 200 and BOX_W 70, Take spans 22 to 92 from the panel's left edge and Leave
     * spans 108 to 178, so a 16-pixel gap keeps the two boxes from overlapping.
     */
    private static final int PANEL_W = 200, PANEL_H = 96, BOX_W = 70, BOX_H = 18;

    /**
     * Sent back unchanged, so the answer names the same item the screen was opened for.
     */
    private final int entityId;
    private final ItemStack stack;
    // Set by the first answer so closing the screen afterwards does not send a second one.
    private boolean answered = false;

    public LootPickupScreen(int entityId, ItemStack stack) {
        super(Component.m_237115_("gui.sao.loot.title"));
        this.entityId = entityId;
        this.stack = stack;
    }

    private int panelX() { return (this.f_96543_ - PANEL_W) / 2; }
    private int panelY() { return (this.f_96544_ - PANEL_H) / 2; }
    private int takeX() { return panelX() + 22; }
    private int leaveX() { return panelX() + PANEL_W - 22 - BOX_W; }
    /**
     * Boxes sit 10 above the panel's bottom: 96 - 18 - 10 puts their top 68 below the panel's top.
     */
    private int boxY() { return panelY() + PANEL_H - BOX_H - 10; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        int x = panelX(), y = panelY();
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x22000000);
        g.m_280509_(x, y, x + PANEL_W, y + PANEL_H, PANEL);
        g.m_280509_(x, y, x + PANEL_W, y + 2, GOLD);
        g.m_280056_(this.f_96547_, I18n.m_118938_("gui.sao.loot.title"), x + 10, y + 9, DARK, false);

        g.m_280509_(x + 10, y + 26, x + 36, y + 52, BORDER);
        g.m_280509_(x + 12, y + 28, x + 34, y + 50, SLOT);
        g.m_280480_(stack, x + 15, y + 31);
        g.m_280370_(this.f_96547_, stack, x + 15, y + 31);
        // The name gets the panel width less the 44-pixel slot column and a 10-pixel margin, which
        // is 146 pixels.
        g.m_280056_(this.f_96547_, fitText(stack.m_41786_().getString(), PANEL_W - 54), x + 44, y + 30, DARK, false);
        g.m_280056_(this.f_96547_, "x" + stack.m_41613_(), x + 44, y + 42, 0xFF777777, false);

        drawBox(g, takeX(), I18n.m_118938_("gui.sao.loot.take"), mouseX, mouseY);
        drawBox(g, leaveX(), I18n.m_118938_("gui.sao.loot.leave"), mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, pt);
    }

    private void drawBox(GuiGraphics g, int bx, String label, int mouseX, int mouseY) {
        int by = boxY();
        g.m_280509_(bx, by, bx + BOX_W, by + BOX_H, BORDER);
        g.m_280509_(bx + 1, by + 1, bx + BOX_W - 1, by + BOX_H - 1, isInside(mouseX, mouseY, bx, by, BOX_W, BOX_H) ? BOX_HOVER : BOX);
        g.m_280056_(this.f_96547_, label, bx + (BOX_W - this.f_96547_.m_92895_(label)) / 2, by + 5, DARK, false);
    }

    /** Cuts a long item name down so it stays inside the panel. */
    private String fitText(String text, int maxWidth) {
        // Text that already fits is returned as it is; otherwise characters are dropped from the
        // end one by one until the text plus "..." fits, and if none fit only "..." remains.
        if (this.f_96547_.m_92895_(text) <= maxWidth) return text;
        while (!text.isEmpty() && this.f_96547_.m_92895_(text + "...") > maxWidth) text = text.substring(0, text.length() - 1);
        return text + "...";
    }

    /**
     * Both edges count as inside, so a box BOX_W wide accepts BOX_W + 1 mouse positions across.
     */
    private boolean isInside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private void answer(boolean take) {
        if (answered) return;
        answered = true;
        NetworkHandler.sendToServer(new PacketLootPickupAnswer(entityId, take));
        // Reset to -1 and the empty stack once answered, whichever choice was made.
        ClientSaoData.pendingLootEntityId = -1;
        ClientSaoData.pendingLootStack = ItemStack.f_41583_;
        // The two answers sound different: Take plays the click at pitch 1.0 and Leave the back
        // sound at pitch 0.7.
        if (take) ClientSaoSounds.playClick(); else ClientSaoSounds.playBack();
        this.f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button (0) answers; other buttons and clicks outside both boxes fall
        // through to the default handling.
        if (button == 0 && isInside(mouseX, mouseY, takeX(), boxY(), BOX_W, BOX_H)) { answer(true); return true; }
        if (button == 0 && isInside(mouseX, mouseY, leaveX(), boxY(), BOX_W, BOX_H)) { answer(false); return true; }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape answers Leave directly and returns true, so the default key handling never sees
        // it.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { answer(false); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Any other way of closing counts as Leave, so the server never waits on an answer.
     */
    @Override public void m_7379_() { answer(false); }

    @Override public boolean m_7043_() { return false; }
}
