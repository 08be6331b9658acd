// Stand-in for Minecraft 1.20.1's DamageSources: the sources the stand-in and the mod make.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static DamageSource of(String id, Entity direct, Entity causing) { return new DamageSource(Holder.m_205709_(new DamageType(id)), direct, causing); }

    public DamageSource m_269264_() { return of("generic", null, null); }
    public DamageSource m_287172_() { return of("genericKill", null, null); }
    public DamageSource m_269063_() { return of("drown", null, null); }
    public DamageSource m_269075_(Player p) { return of("player", p, p); }
    public DamageSource m_269333_(LivingEntity mob) { return of("mob", mob, mob); }
    public DamageSource m_269418_(Entity arrow, Entity owner) { return of("arrow", arrow, owner); }
}
