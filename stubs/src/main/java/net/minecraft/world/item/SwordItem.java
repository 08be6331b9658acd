// Stand-in for Minecraft 1.20.1's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties p) {
        super(p.m_41487_(1));
        this.attackDamage = damage + tier.m_6631_();
    }

    /** Bonus damage over the bare hand's 1. */
    public float m_43299_() { return attackDamage; }
}
