// Stand-in for Minecraft 1.20.1's AbstractContainerEventHandler: remembers the focused child and passes input on to it.
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements GuiEventListener {
    private GuiEventListener focused;
    private boolean isFocused;

    public GuiEventListener m_7222_() { return focused; }

    public void m_7522_(GuiEventListener child) {
        if (focused != null && focused != child) focused.m_93692_(false);
        if (child != null) child.m_93692_(true);
        focused = child;
    }

    @Override public void m_93692_(boolean f) { isFocused = f; }
    @Override public boolean m_93696_() { return isFocused; }

    /**
     * Clicks reach no child here, while the game's handler clicks and focuses the child under the
     * cursor.
     */
    @Override public boolean m_6348_(double x, double y, int button) { return m_7222_() != null && m_7222_().m_6348_(x, y, button); }
    @Override public boolean m_7933_(int k, int s, int m) { return m_7222_() != null && m_7222_().m_7933_(k, s, m); }
    @Override public boolean m_5534_(char c, int m) { return m_7222_() != null && m_7222_().m_5534_(c, m); }
}
