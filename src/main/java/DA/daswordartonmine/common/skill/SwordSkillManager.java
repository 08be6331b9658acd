/*
 * Runs sword skills for server players. executeSkill looks up a SkillDef in SKILLS, swaps the
 * slant entry's damage, range and cooldown for SaoConfig values, and checks permission and a
 * per-player cooldown. It then dispatches on SkillType to one do* method. The do* methods move the
 * player, pick targets through the target helpers, call m_6469_ on those targets, and trigger a
 * SaoParticleEngine effect and a sound. The static cooldowns map is the shared state: executeSkill
 * writes each use tick and getCooldownRemaining reads it, both with the same config-adjusted
 * cooldown, so the two agree.
 */
package DA.daswordartonmine.common.skill;

import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SwordSkillManager {

    /**
     * Player UUID to a map from skill id to the level tick when that skill was last used; the
     * inner map is created lazily on the player's first successful permission check.
     */
    private static final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    public enum SkillType { SLASH, DASH, MULTI_HIT, AOE, BUFF, CHARGE }

    /**
     * cooldownTicks is in ticks, since it is divided by 20 to get seconds. combo is read only by
     * doMultiHit, and permission is the key passed to hasPermission.
     */
    public record SkillDef(String id, String name, float dmg, float range, int cooldownTicks, int combo, SkillType type, String permission) {}

    /**
     * LinkedHashMap keeps registration order when iterating.
     */
    public static final Map<String, SkillDef> SKILLS = new LinkedHashMap<>();
    static {
        // These slant numbers are defaults only; both lookups below replace dmg, range and
        // cooldown with SaoConfig values, so 30 * 20 = 600 ticks is never used for the cooldown.
        reg("slant", "Slant", 6.0f, 6.0f, 30 * 20, 1, SkillType.SLASH, "sao.skill.basic");
    }

    private static void reg(String id, String name, float dmg, float range, int cd, int combo, SkillType type, String permission) {
        SKILLS.put(id, new SkillDef(id, name, dmg, range, cd, combo, type, permission));
    }

    public static boolean executeSkill(ServerPlayer player, String skillId) {
        SkillDef skill = SKILLS.get(skillId);
        if (skill != null && "slant".equals(skill.id())) {
            // A fresh SkillDef is built on each call, so config changes apply without rewriting
            // SKILLS. Seconds become ticks, for example 30 s gives 600.
            skill = new SkillDef(skill.id(), skill.name(), SaoConfig.SLANT_DAMAGE.get().floatValue(), SaoConfig.SLANT_RANGE.get().floatValue(),
                SaoConfig.SLANT_COOLDOWN_SECONDS.get() * 20, skill.combo(), skill.type(), skill.permission());
        }
        if (skill == null) { player.m_213846_(Component.m_237113_("§c[SAO] Unknown skill: " + skillId)); return false; }
        // Operators (level 2) skip the permission lookup, since they pass every tier there too.
        if (!player.m_20310_(2) && !hasPermission(player, skill.permission)) {
            player.m_213846_(Component.m_237113_("§c[SAO] You don't have permission for " + skill.name)); return false;
        }
        // The cooldown check runs after the permission check, so an unknown skill or a denied
        // player never gets an entry here.
        Map<String, Long> playerCooldowns = cooldowns.computeIfAbsent(player.m_20148_(), k -> new HashMap<>());
        long now = player.m_9236_().m_46467_();
        Long last = playerCooldowns.get(skillId);
        // A null last means the skill was never used. Otherwise it is blocked while fewer than
        // cooldownTicks ticks have passed.
        if (last != null && (now - last) < skill.cooldownTicks) {
            // Integer division truncates: a 600-tick cooldown with 130 ticks elapsed leaves 470
            // ticks, shown as 23s.
            int rem = (int) ((skill.cooldownTicks - (now - last)) / 20);
            player.m_213846_(Component.m_237113_("§e[SAO] " + skill.name + " cooldown (" + rem + "s)")); return false;
        }
        // The use is recorded before the effect runs, so the cooldown is spent even if nothing is
        // hit, or if the BUFF switch has no case for the id.
        playerCooldowns.put(skillId, now);
        ServerLevel sl = player.m_284548_();
        
        // Execute skill based on type
        switch (skill.type) {
            case SLASH -> doSlash(player, sl, skill);
            case DASH -> doDash(player, sl, skill);
            case CHARGE -> doCharge(player, sl, skill);
            case MULTI_HIT -> doMultiHit(player, sl, skill);
            case AOE -> doAoe(player, sl, skill);
            case BUFF -> doBuff(player, sl, skill);
        }
        
        player.m_213846_(Component.m_237113_("§6[SAO] §e" + skill.name + "§6!"));
        NetworkHandler.sendToastToClient(player, "Sword Skill", skill.name, "success");
        return true;
    }

    /**
     * Returns ticks, not seconds, and 0 when the skill is unknown, the player has no entries, or
     * the skill was never used.
     */
    public static long getCooldownRemaining(ServerPlayer player, String skillId) {
        SkillDef skill = SKILLS.get(skillId);
        if (skill != null && "slant".equals(skill.id())) {
            skill = new SkillDef(skill.id(), skill.name(), SaoConfig.SLANT_DAMAGE.get().floatValue(), SaoConfig.SLANT_RANGE.get().floatValue(),
                SaoConfig.SLANT_COOLDOWN_SECONDS.get() * 20, skill.combo(), skill.type(), skill.permission());
        }
        if (skill == null) return 0;
        Map<String, Long> playerCooldowns = cooldowns.get(player.m_20148_());
        if (playerCooldowns == null) return 0;
        Long last = playerCooldowns.get(skillId);
        if (last == null) return 0;
        // Elapsed time past the cooldown makes this negative, which the max clamps to 0.
        long remaining = skill.cooldownTicks - ((player.m_9236_().m_46467_()) - last);
        return Math.max(0, remaining);
    }

    private static boolean hasPermission(ServerPlayer p, String perm) {
        // Tiers compare p.f_36078_ against 5, 15, 25 and 35. The dual tier, and any string not
        // listed, falls back to m_20310_(2) alone.
        return switch (perm) {
            case "sao.skill.basic" -> true;
            case "sao.skill.tier1" -> p.f_36078_ >= 5 || p.m_20310_(2);
            case "sao.skill.tier2" -> p.f_36078_ >= 15 || p.m_20310_(2);
            case "sao.skill.tier3" -> p.f_36078_ >= 25 || p.m_20310_(2);
            case "sao.skill.tier4" -> p.f_36078_ >= 35 || p.m_20310_(2);
            case "sao.skill.dual" -> p.m_20310_(2);
            default -> p.m_20310_(2);
        };
    }

    // === SKILL MINI-FUNCTIONS ===

    /** Basic slash in front */
    private static void doSlash(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        p.m_21011_(InteractionHand.MAIN_HAND, true);
        // At most one entity is hit, the nearest qualifying one; see hitNearestInFront.
        hitNearestInFront(p, sl, sk);
        SaoParticleEngine.slantEffect(p, sl);
        sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, 1.15f);
    }

    /** Dash forward (blink) */
    private static void doDash(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        Vec3 look = p.m_20154_().m_82541_();
        Vec3 start = p.m_20182_();
        // Dash 60% of skill range
        double dist = sk.range * 0.6;
        // Only the x and z parts of the normalized look are used and y stays at start. Looking 45°
        // up or down therefore moves only about 0.707 × 3.6 ≈ 2.5 blocks.
        Vec3 end = start.m_82520_(look.f_82479_ * dist, 0, look.f_82481_ * dist);
        p.m_6021_(end.f_82479_, start.f_82480_, end.f_82481_);
        SaoParticleEngine.dashTrail(p, sl, start, end, 1f);
        // The player has already been moved, so getTargetsInFront measures from the landing spot,
        // not from start.
        hitInFront(p, sl, sk);
        sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 0.9f);
    }

    /** Charge forward — hits everything in path */
    private static void doCharge(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        Vec3 look = p.m_20154_().m_82541_();
        Vec3 start = p.m_20182_();
        // 80% of range, a longer move than the dash's 60%.
        double dist = sk.range * 0.8;
        Vec3 end = start.m_82520_(look.f_82479_ * dist, 0, look.f_82481_ * dist);
        p.m_6021_(end.f_82479_, start.f_82480_, end.f_82481_);
        SaoParticleEngine.chargeTrail(p, sl, start, end);
        // AoE along path
        AABB path = new AABB(
            Math.min(start.f_82479_, end.f_82479_) - 1, start.f_82480_ - 1, Math.min(start.f_82481_, end.f_82481_) - 1,
            Math.max(start.f_82479_, end.f_82479_) + 1, start.f_82480_ + 3, Math.max(start.f_82481_, end.f_82481_) + 1);
        for (Entity e : sl.m_6249_(p, path, t -> t instanceof LivingEntity && t != p)) {
            e.m_6469_(p.m_269291_().m_269075_(p), sk.dmg);
        }
        sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 1.3f);
    }

    /** Multi-hit combo — damages all in front x combo times */
    private static void doMultiHit(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        // Splits total damage across hits. dmg 12 with combo 4 gives 3 per hit. max(1, ...)
        // prevents division by zero, and with combo 0 the inner loop deals no damage. Each hit
        // clears the target's damage immunity, or the same-tick hits after the first would be
        // ignored.
        float hitDmg = sk.dmg / Math.max(1, sk.combo);
        // Each target in front takes combo hits. Three targets with combo 4 make twelve m_6469_
        // calls.
        List<Entity> targets = getTargetsInFront(p, sl, sk);
        for (Entity e : targets) {
            for (int i = 0; i < sk.combo; i++) {
                e.f_19802_ = 0;
                e.m_6469_(p.m_269291_().m_269075_(p), hitDmg);
            }
        }
        // Skill-specific particles
        if (sk.id.equals("starburst_stream")) {
            SaoParticleEngine.starburstStream(p, sl);
            sl.m_5594_(null, p.m_20183_(), SoundEvents.f_11928_, SoundSource.PLAYERS, 1.5f, 1.0f);
        } else if (sk.id.equals("the_eclipse")) {
            SaoParticleEngine.eclipseEffect(p, sl);
            sl.m_5594_(null, p.m_20183_(), SoundEvents.f_11928_, SoundSource.PLAYERS, 2f, 0.7f);
        } else {
            // Skills without their own branch pass combo through to the generic effect.
            SaoParticleEngine.multiHitEffect(p, sl, sk.combo);
        }
        // This sound plays after every branch, on top of any skill-specific one.
        sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12313_, SoundSource.PLAYERS, 1.5f, 1.5f);
    }

    /** AoE shockwave — damages all in radius */
    private static void doAoe(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        AABB aoe = p.m_20191_().m_82400_(sk.range);
        // The box is a cube grown by range, and the m_20270_ filter cuts it to a radius. With
        // range 5, an entity offset (4, 0, 4) lies in the cube but about 5.66 away, so it is
        // skipped.
        for (Entity e : sl.m_6249_(p, aoe, t -> t instanceof LivingEntity && t != p && p.m_20270_(t) <= sk.range)) {
            e.m_6469_(p.m_269291_().m_269075_(p), sk.dmg);
        }
        SaoParticleEngine.aoeShockwave(p, sl, sk.range);
        sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 2f, 0.7f);
    }

    /** Buff/heal — heal or timed status effects */
    private static void doBuff(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        // Ids with no case fall through with no effect, yet executeSkill still records the
        // cooldown and reports success.
        switch (sk.id) {
            case "battle_healing" -> {
                // Passes 0.3 × p.m_21233_() to m_5634_.
                p.m_5634_(p.m_21233_() * 0.3f);
                SaoParticleEngine.healEffect(p, sl);
                sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 1.5f);
            }
            case "parrying", "spinning_shield" -> {
                // parrying gives 40 ticks at amplifier 4, and spinning_shield gives 60 ticks at
                // amplifier 3.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, sk.id.equals("parrying") ? 40 : 60, sk.id.equals("parrying") ? 4 : 3));
                SaoParticleEngine.parryShield(p, sl);
                sl.m_5594_(null, p.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 1.0f);
            }
            case "searching" -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
                SaoParticleEngine.radarSweep(p, sl, 10f);
                sl.m_5594_(null, p.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1f, 2f);
            }
            case "tracking" -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
                SaoParticleEngine.radarSweep(p, sl, 6f);
                sl.m_5594_(null, p.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8f, 1.5f);
            }
        }
    }

    // === TARGET HELPERS ===

    private static void hitNearestInFront(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        Entity best = null; double bestDist = Double.MAX_VALUE;
        Vec3 look = p.m_20154_().m_82541_();
        AABB box = p.m_20191_().m_82400_(sk.range);
        for (Entity e : sl.m_6249_(p, box, t -> t instanceof LivingEntity && t != p)) {
            if (p.m_20270_(e) > sk.range) continue;
            // Direction from p.m_146892_() toward a point on e's box, normalized so the dot
            // product below is a cosine.
            Vec3 toEnt = e.m_20191_().m_82399_().m_82546_(p.m_146892_()).m_82541_();
            // Keeps targets within about 75.5° of the look direction, since cos 75.5° ≈ 0.25.
            if (look.m_82526_(toEnt) < 0.25) continue;
            double d = p.m_20280_(e);
            // The strict less-than keeps the first of equally distant entities.
            if (d < bestDist) { bestDist = d; best = e; }
        }
        if (best != null) best.m_6469_(p.m_269291_().m_269075_(p), sk.dmg);
    }

    private static void hitInFront(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        List<Entity> targets = getTargetsInFront(p, sl, sk);
        for (Entity e : targets) {
            e.m_6469_(p.m_269291_().m_269075_(p), sk.dmg);
        }
    }

    private static List<Entity> getTargetsInFront(ServerPlayer p, ServerLevel sl, SkillDef sk) {
        Vec3 look = p.m_20154_();
        AABB box = p.m_20191_().m_82400_(sk.range);
        List<Entity> result = new ArrayList<>();
        for (Entity e : sl.m_6249_(p, box, t -> t instanceof LivingEntity && t != p)) {
            if (p.m_20270_(e) > sk.range) continue;
            // Unlike hitNearestInFront, this direction runs between the two m_20182_ positions,
            // and the cut-off is 0.2 rather than 0.25.
            Vec3 to = e.m_20182_().m_82546_(p.m_20182_()).m_82541_();
            if (look.m_82526_(to) > 0.2) result.add(e);
        }
        // A new list, empty when nothing qualifies, in which case callers deal no damage.
        return result;
    }
}
