// Stand-in for Minecraft 1.20.1's Font: a fixed 6 px advance per character.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { return text == null ? 0 : strip(text).length() * 6; }

    /** Stand-in only: the text without its section-sign formatting codes. */
    public static String strip(String text) { return text.replaceAll("\u00a7.", ""); }
}
