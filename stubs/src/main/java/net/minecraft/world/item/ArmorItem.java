// Stand-in for Minecraft 1.20.1's ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final Type type;

    /**
     * The material is ignored, so there is no defense or durability, unlike the game's ArmorItem.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties p) { super(p.m_41487_(1)); this.type = type; }

    public Type m_266204_() { return type; }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
