// Stand-in for Minecraft 1.20.1's Tag: the NBT value types the mod stores.
package net.minecraft.nbt;

public interface Tag {}
