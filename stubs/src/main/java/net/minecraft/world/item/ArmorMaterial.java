// Stand-in for Minecraft 1.20.1's ArmorMaterial (no member is needed here).
package net.minecraft.world.item;

public interface ArmorMaterial {
}
