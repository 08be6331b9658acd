// Stand-in for Minecraft 1.20.1's ContainerEventHandler: passes input on to its children and focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();
    GuiEventListener m_7222_();
    void m_7522_(GuiEventListener focused);

    @Override
    default boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener child : m_6702_()) {
            if (child.m_6375_(x, y, button)) { m_7522_(child); return true; }
        }
        return false;
    }

    @Override default boolean m_6348_(double x, double y, int button) { return m_7222_() != null && m_7222_().m_6348_(x, y, button); }
    @Override default boolean m_6050_(double x, double y, double delta) { return false; }
    @Override default boolean m_7933_(int k, int s, int m) { return m_7222_() != null && m_7222_().m_7933_(k, s, m); }
    @Override default boolean m_5534_(char c, int m) { return m_7222_() != null && m_7222_().m_5534_(c, m); }
}
