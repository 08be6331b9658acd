// Stand-in for Minecraft 1.20.1's DamageSources: the sources the stand-in and the mod make.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_287172_() { return new DamageSource(null, null); }
    public DamageSource m_269063_() { return new DamageSource(null, null); }
    public DamageSource m_269075_(Player p) { return new DamageSource(p, p); }
    public DamageSource m_269418_(Entity arrow, Entity owner) { return new DamageSource(arrow, owner); }
}
