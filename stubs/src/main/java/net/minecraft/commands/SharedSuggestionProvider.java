// Stand-in for Minecraft 1.20.1's SharedSuggestionProvider (its permission check only).
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
