// Stand-in for Minecraft 1.20.1's ArmorMaterials, with the one material the stand-in's items use.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    DIAMOND
}
