// Stand-in for Minecraft 1.20.1's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x, y;
    protected int f_93618_, f_93619_;
    public boolean f_93624_ = true;
    private boolean focused;

    /**
     * The message is dropped here, while the game's widget keeps it as its text.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.f_93618_ = width; this.f_93619_ = height;
    }

    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_93674_(int width) { f_93618_ = width; }
    @Override public void m_93692_(boolean f) { focused = f; }
    @Override public boolean m_93696_() { return focused; }
}
