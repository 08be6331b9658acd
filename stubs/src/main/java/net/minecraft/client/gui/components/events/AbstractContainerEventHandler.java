// Stand-in for Minecraft 1.20.1's AbstractContainerEventHandler: remembers the focused child.
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    private GuiEventListener focused;
    private boolean isFocused;

    @Override public GuiEventListener m_7222_() { return focused; }

    @Override
    public void m_7522_(GuiEventListener child) {
        if (focused != null && focused != child) focused.m_93692_(false);
        if (child != null) child.m_93692_(true);
        focused = child;
    }

    @Override public void m_93692_(boolean f) { isFocused = f; }
    @Override public boolean m_93696_() { return isFocused; }
}
