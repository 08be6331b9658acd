// Stand-in for Minecraft 1.20.1's EditBox: a one-line text field with a filter and a length limit.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); this.font = font; }

    public void m_94144_(String v) {
        if (!filter.test(v)) return;
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
    }

    public String m_94155_() { return value; }
    public void m_94153_(Predicate<String> f) { filter = f; }
    public void m_94199_(int max) { maxLength = max; if (value.length() > max) value = value.substring(0, max); }
    public void m_94194_(boolean visible) { f_93624_ = visible; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        g.m_280509_(m_252754_() - 1, m_252907_() - 1, m_252754_() + f_93618_ + 1, m_252907_() + f_93619_ + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xFF000000);
        g.m_280056_(font, value + (m_93696_() ? "_" : ""), m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!f_93624_ || !m_93696_() || c < 32) return false;
        // Characters always go at the end, as this stub keeps no cursor, while the game's field
        // inserts at its cursor.
        String next = value + c;
        if (next.length() <= maxLength && filter.test(next)) value = next;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!f_93624_ || !m_93696_()) return false;
        // Only Backspace at the end is handled; the game's field also handles Delete, the arrow
        // keys, Home, End and the clipboard keys.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) { value = value.substring(0, value.length() - 1); return true; }
        return false;
    }
}
