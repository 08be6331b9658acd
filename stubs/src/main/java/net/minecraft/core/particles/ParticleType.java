// Stand-in for Minecraft 1.20.1's ParticleType (named by its id here).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String id;

    protected ParticleType(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
