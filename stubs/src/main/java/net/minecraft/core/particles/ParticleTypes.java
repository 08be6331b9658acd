// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle type the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> f_123811_ = new ParticleType<>("minecraft:dust");
}
