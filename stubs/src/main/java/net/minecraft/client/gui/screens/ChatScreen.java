// Stand-in for Minecraft 1.20.1's ChatScreen: one input line; Enter sends a command (leading slash) or chat.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class ChatScreen extends Screen {
    private String input;

    public ChatScreen(String initial) { super(Component.m_237115_("chat_screen.title")); this.input = initial; }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        gfx.m_280056_(f_96547_, input + "_", 4, f_96544_ - 12, 0xFFE0E0E0, true);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (c < 32) return false;
        if (input.length() < 256) input += c;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) { if (!input.isEmpty()) input = input.substring(0, input.length() - 1); return true; }
        // The game also adds the line to its chat history, which Up and Down step through; this
        // stub keeps none.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            String text = input.trim();
            if (!text.isEmpty() && f_96541_.f_91074_ != null) {
                if (text.startsWith("/")) f_96541_.f_91074_.f_108617_.m_246623_(text.substring(1));
                else f_96541_.f_91074_.f_108617_.m_246175_(text);
            }
            f_96541_.m_91152_(null);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
