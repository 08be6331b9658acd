// Stand-in for Minecraft 1.20.1's LayoutElement.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
    void m_252865_(int x);
    void m_253211_(int y);
    int m_252754_();
    int m_252907_();
}
