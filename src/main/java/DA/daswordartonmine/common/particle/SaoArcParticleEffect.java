package DA.daswordartonmine.common.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Sends particles along a curve from start to end, raised in the middle by a parabola.
 */
public final class SaoArcParticleEffect {

    private SaoArcParticleEffect() {
    }

    public static Builder builder(ServerLevel level, ParticleOptions particle, Vec3 start, Vec3 end) {
        return new Builder(level, particle, start, end);
    }

    /**
     * Defaults: height 0 gives a straight line, 16 particles, not forced.
     */
    public static final class Builder {
        private final ServerLevel level;
        private final ParticleOptions particle;
        private final Vec3 start;
        private final Vec3 end;
        private float height;
        private int particles = 16;
        private boolean forced;

        private Builder(ServerLevel level, ParticleOptions particle, Vec3 start, Vec3 end) {
            this.level = level;
            this.particle = particle;
            this.start = start;
            this.end = end;
        }

        public Builder height(float height) {
            this.height = height;
            return this;
        }

        /**
         * Zero or fewer sends nothing; one sends a single particle at start.
         */
        public Builder particles(int particles) {
            this.particles = particles;
            return this;
        }

        public Builder forced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public void play() {
            Vec3 span = end.m_82546_(start);
            for (int i = 0; i < particles; i++) {
                // t runs from 0 to 1 inclusive, so the first and last particles sit exactly on
                // start and end; 4t(1-t) peaks at 1 halfway, so the middle is raised by height.
                double t = particles == 1 ? 0.0D : (double) i / (particles - 1);
                // Example: start (0,0,0), end (4,0,0), height 2 and 5 particles give t of 0, 0.25,
                // 0.5, 0.75, 1 and lifts of 0, 1.5, 2, 1.5, 0.
                Vec3 pos = start.m_82549_(span.m_82490_(t)).m_82520_(0.0D, 4.0D * height * t * (1.0D - t), 0.0D);
                if (forced) {
                    // Forced particles go to each player in the level one by one, so they are seen
                    // from up to 512 blocks instead of the plain send's 32.
                    for (ServerPlayer player : level.m_6907_()) {
                        // One send per player per particle, so a forced arc of 16 points in a
                        // level with 10 players is 160 sends.
                        level.m_8624_(player, particle, true, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }
                } else {
                    level.m_8767_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }
}
