// Stand-in for Minecraft 1.20.1's Tag: the NBT value types the mod stores.
package net.minecraft.nbt;

public interface Tag {
    byte f_178193_ = 10;
    byte f_178200_ = 8;

    Tag m_6426_();
}
