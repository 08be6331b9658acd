// Stand-in for Minecraft 1.20.1's ShieldItem.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    /**
     * The size of one is set directly, so this shield has no durability, unlike the game's.
     */
    public ShieldItem(Properties p) { super(p.m_41487_(1)); }
}
