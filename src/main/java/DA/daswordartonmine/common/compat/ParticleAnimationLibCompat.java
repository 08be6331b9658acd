/*
 * Draws a golden slanted arc of dust particles in front of a player. It takes the player's
 * direction flattened to the horizontal plane, builds a perpendicular sideways axis from it, and
 * places a centre point ahead of the player. From that centre it derives a raised start point and
 * a lowered end point and hands both to the arc effect builder.
 */
package DA.daswordartonmine.common.compat;

import DA.daswordartonmine.common.particle.SaoArcParticleEffect;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class ParticleAnimationLibCompat {

    /**
     * Colour and scale are fixed for every slant, so one shared instance serves all calls.
     */
    private static final DustParticleOptions SLANT_PARTICLE =
            new DustParticleOptions(new Vector3f(0.95F, 0.72F, 0.15F), 1.15F);

    private ParticleAnimationLibCompat() { }

    public static void playSlant(ServerPlayer player, ServerLevel serverLevel) {
        Vec3 forward = new Vec3(player.m_20154_().f_82479_, 0.0D, player.m_20154_().f_82481_);
        // A near-zero horizontal length would make normalising meaningless, so the fallback
        // direction (0, 0, 1) is used instead.
        if (forward.m_82556_() < 0.000001D) {
            forward = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            forward = forward.m_82541_();
        }

        // Rotating (x, z) to (-z, x) gives a horizontal perpendicular; for example, forward (0, 0,
        // 1) yields (-1, 0, 0).
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_();
        Vec3 center = player.m_146892_().m_82549_(forward.m_82490_(1.75D)).m_82520_(0.0D, -0.25D, 0.0D);

        // The ends sit 1.15 to either side of the centre, so the arc spans 2.3 blocks and falls
        // 1.45 from start to end.
        Vec3 start = center.m_82546_(right.m_82490_(1.15D)).m_82520_(0.0D, 0.75D, 0.0D);
        Vec3 end = center.m_82549_(right.m_82490_(1.15D)).m_82520_(0.0D, -0.70D, 0.0D);

        // Arc diagonal du haut-gauche vers le bas-droite, devant le joueur.
        SaoArcParticleEffect.builder(serverLevel, SLANT_PARTICLE, start, end)
                .height(0.10F)
                .particles(18)
                .forced(true)
                .play();
    }
}
