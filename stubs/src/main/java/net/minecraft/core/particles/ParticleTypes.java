// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle types the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> f_123811_ = new ParticleType<>("minecraft:dust");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:crit");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("minecraft:sweep_attack");
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("minecraft:enchanted_hit");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:end_rod");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("minecraft:heart");
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("minecraft:happy_villager");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:cloud");
}
