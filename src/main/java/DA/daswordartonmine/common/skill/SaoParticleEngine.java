package DA.daswordartonmine.common.skill;

import DA.daswordartonmine.common.compat.ParticleAnimationLibCompat;
import DA.daswordartonmine.common.particle.SaoArcParticleEffect;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The particle patterns of the sword skills: every one is a straight line or a flat ring of
 * coloured dust, sent from the server so every nearby player sees it.
 */
public final class SaoParticleEngine {

    /**
     * Shared by the dash trail and the radar ring; the dash builds a new dust with its own size on
     * each call.
     */
    private static final Vector3f CYAN = new Vector3f(0.35F, 0.85F, 1.0F);
    private static final DustParticleOptions CHARGE = new DustParticleOptions(new Vector3f(1.0F, 0.45F, 0.15F), 1.2F);
    private static final DustParticleOptions STARBURST = new DustParticleOptions(new Vector3f(0.55F, 0.75F, 1.0F), 1.0F);
    private static final DustParticleOptions ECLIPSE = new DustParticleOptions(new Vector3f(0.45F, 0.1F, 0.6F), 1.3F);
    private static final DustParticleOptions HIT = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 0.85F), 0.9F);
    private static final DustParticleOptions SHOCKWAVE = new DustParticleOptions(new Vector3f(0.9F, 0.9F, 0.9F), 1.2F);
    private static final DustParticleOptions HEAL = new DustParticleOptions(new Vector3f(0.3F, 1.0F, 0.4F), 1.0F);
    private static final DustParticleOptions SHIELD = new DustParticleOptions(new Vector3f(0.6F, 0.8F, 1.0F), 1.0F);
    private static final DustParticleOptions RADAR = new DustParticleOptions(CYAN, 0.8F);

    private SaoParticleEngine() {
    }

    public static void slantEffect(ServerPlayer p, ServerLevel sl) {
        // Handed to ParticleAnimationLibCompat; no dust of its own is sent here.
        ParticleAnimationLibCompat.playSlant(p, sl);
    }

    /** The scale sets the dust size, so a stronger dash leaves a thicker trail. */
    public static void dashTrail(ServerPlayer p, ServerLevel sl, Vec3 start, Vec3 end, float scale) {
        // Both ends are lifted one block above the given points.
        line(sl, new DustParticleOptions(CYAN, scale), start.m_82520_(0.0D, 1.0D, 0.0D), end.m_82520_(0.0D, 1.0D, 0.0D));
    }

    public static void chargeTrail(ServerPlayer p, ServerLevel sl, Vec3 start, Vec3 end) {
        // Half a block above the given points, lower than the dash trail.
        line(sl, CHARGE, start.m_82520_(0.0D, 0.5D, 0.0D), end.m_82520_(0.0D, 0.5D, 0.0D));
    }

    public static void starburstStream(ServerPlayer p, ServerLevel sl) {
        Vec3 eye = p.m_146892_();
        // Four blocks along the look direction from the eyes; at four particles a block that is 16
        // particles.
        line(sl, STARBURST, eye, eye.m_82549_(p.m_20154_().m_82490_(4.0D)));
    }

    public static void eclipseEffect(ServerPlayer p, ServerLevel sl) {
        ring(sl, ECLIPSE, p.m_20182_().m_82520_(0.0D, 1.0D, 0.0D), 2.5D);
    }

    /**
     * One short slash per hit in front of the player, tilted the other way each time, so the
     * combo reads as a zigzag.
     */
    public static void multiHitEffect(ServerPlayer p, ServerLevel sl, int combo) {
        // The look direction is flattened to the horizontal, so the slashes follow where the
        // player faces, not where they look up or down.
        Vec3 forward = new Vec3(p.m_20154_().f_82479_, 0.0D, p.m_20154_().f_82481_);
        // Looking straight up or down leaves almost no horizontal part, and normalizing that would
        // not give a usable direction, so it falls back to +Z.
        forward = forward.m_82556_() < 0.000001D ? new Vec3(0.0D, 0.0D, 1.0D) : forward.m_82541_();
        // Perpendicular to forward in the horizontal plane; 0.8 each way makes every slash 1.6
        // blocks wide.
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82490_(0.8D);
        // Slashes are centred 1.5 blocks ahead of the eyes.
        Vec3 center = p.m_146892_().m_82549_(forward.m_82490_(1.5D));
        for (int i = 0; i < combo; i++) {
            // Even and odd hits slope opposite ways, with their ends 1 block apart in height. A
            // combo of 0 or less draws nothing.
            double tilt = i % 2 == 0 ? 0.5D : -0.5D;
            line(sl, HIT, center.m_82546_(side).m_82520_(0.0D, tilt, 0.0D), center.m_82549_(side).m_82520_(0.0D, -tilt, 0.0D));
        }
    }

    public static void aoeShockwave(ServerPlayer p, ServerLevel sl, float range) {
        ring(sl, SHOCKWAVE, p.m_20182_().m_82520_(0.0D, 0.2D, 0.0D), range);
    }

    public static void healEffect(ServerPlayer p, ServerLevel sl) {
        ring(sl, HEAL, p.m_20182_().m_82520_(0.0D, 1.0D, 0.0D), 0.8D);
    }

    public static void parryShield(ServerPlayer p, ServerLevel sl) {
        ring(sl, SHIELD, p.m_20182_().m_82520_(0.0D, 1.0D, 0.0D), 1.2D);
    }

    public static void radarSweep(ServerPlayer p, ServerLevel sl, float radius) {
        ring(sl, RADAR, p.m_20182_().m_82520_(0.0D, 0.2D, 0.0D), radius);
    }

    /** A straight line is an arc of height zero; four particles a block keep it solid. */
    private static void line(ServerLevel sl, ParticleOptions particle, Vec3 from, Vec3 to) {
        // Example: a 4-block line gets 16 particles; anything under half a block still gets 2, one
        // at each end.
        int count = Math.max(2, (int) (Math.sqrt(to.m_82546_(from).m_82556_()) * 4.0D));
        SaoArcParticleEffect.builder(sl, particle, from, to).particles(count).play();
    }

    /** A flat ring around center; the count grows with the radius so big rings are not sparse. */
    private static void ring(ServerLevel sl, ParticleOptions particle, Vec3 center, double radius) {
        // Eight particles per block of radius, with a floor of 8: radius 2.5 gives 20, radius 1.2
        // gives 9, and radius 0.8 gives 8.
        int count = Math.max(8, (int) (radius * 8.0D));
        for (int i = 0; i < count; i++) {
            double angle = 2.0D * Math.PI * i / count;
            // Sent without force, unlike a forced arc.
            sl.m_8767_(particle, center.f_82479_ + Math.cos(angle) * radius, center.f_82480_,
                    center.f_82481_ + Math.sin(angle) * radius, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }
}
