// Stand-in for Minecraft 1.20.1's Tiers, with the one tier the stand-in's items use.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(2.0F);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override public float m_6631_() { return damage; }
}
