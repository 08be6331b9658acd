// Stand-in for Minecraft 1.20.1's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;

    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) sb.append(literal);
        else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
            sb.append(I18n.m_118938_(key, shown));
        }
        return sb.toString();
    }

    /**
     * Gives the shown text; Minecraft's toString gives a debug form of contents, siblings and
     * style.
     */
    @Override public String toString() { return getString(); }
}
