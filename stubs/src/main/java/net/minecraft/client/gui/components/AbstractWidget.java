// Stand-in for Minecraft 1.20.1's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement {
    private int x, y;
    protected int f_93618_, f_93619_;
    public boolean f_93624_ = true;
    public boolean f_93623_ = true;
    private boolean focused;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.f_93618_ = width; this.f_93619_ = height; this.message = message;
    }

    @Override public void m_252865_(int x) { this.x = x; }
    @Override public void m_253211_(int y) { this.y = y; }
    @Override public int m_252754_() { return x; }
    @Override public int m_252907_() { return y; }
    public void m_93674_(int width) { f_93618_ = width; }
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    public Component m_6035_() { return message; }
    @Override public void m_93692_(boolean f) { focused = f; }
    @Override public boolean m_93696_() { return focused; }

    @Override
    public boolean m_5953_(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }
}
