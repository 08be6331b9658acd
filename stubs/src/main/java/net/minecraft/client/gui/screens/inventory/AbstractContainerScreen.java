// Stand-in for Minecraft 1.20.1's AbstractContainerScreen: a menu's slots drawn over its background.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 72;
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97735_, f_97736_;
    protected Slot f_97734_;

    protected AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
    }

    public T m_6262_() { return f_97732_; }

    @Override protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }

    protected abstract void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
        gfx.m_280056_(f_96547_, f_96539_.getString(), f_97728_, f_97729_, 0x404040, false);
        gfx.m_280056_(f_96547_, f_169604_.getString(), f_97730_, f_97731_, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        m_280273_(gfx);
        m_7286_(gfx, partialTick, mouseX, mouseY);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        f_97734_ = null;
        for (Slot s : f_97732_.f_38839_) {
            gfx.m_280480_(s.m_7993_(), s.f_40220_, s.f_40221_);
            gfx.m_280370_(f_96547_, s.m_7993_(), s.f_40220_, s.f_40221_);
            // The hovered slot only feeds the tooltip; clicks on slots are not handled, while the
            // game's screen picks up and places items.
            if (m_6774_(s.f_40220_, s.f_40221_, 16, 16, mouseX, mouseY)) f_97734_ = s;
        }
        m_280003_(gfx, mouseX, mouseY);
        gfx.m_280168_().m_85849_();
    }

    protected boolean m_6774_(int x, int y, int w, int h, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_, my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
    }

    protected void m_280072_(GuiGraphics gfx, int mouseX, int mouseY) {
        if (f_97734_ != null && !f_97734_.m_7993_().m_41619_()) gfx.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only closing is handled; the game also swaps with hotbar slots on the number keys and
        // drops on the drop key.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == f_96541_.f_91066_.f_92092_.getKey().m_84873_()) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
