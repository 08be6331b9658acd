/*
 * Defines a hostile melee mob that wanders, looks around, and attacks players. It takes players as
 * targets either when hurt or when it sees the nearest player. A static helper builds its
 * attribute set from caller-supplied health, attack and speed, plus a fourth attribute fixed at
 * 35.0. Base health and attack values passed to the constructor are kept in fields.
 */
package DA.daswordartonmine.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SaoMobEntity extends Monster {

    private final double baseHealth;
    private final double baseAttack;

    public SaoMobEntity(EntityType<? extends SaoMobEntity> type, Level level, double health, double attack) {
        super(type, level);
        this.baseHealth = health;
        this.baseAttack = attack;
    }

    /**
     * This convenience constructor defaults health to 20.0 and attack to 3.0.
     */
    public SaoMobEntity(EntityType<? extends SaoMobEntity> type, Level level) {
        this(type, level, 20.0D, 3.0D);
    }

    /**
     * Lower numbers take precedence in each selector, so staying afloat (0) beats attacking (2),
     * and attacking beats strolling and looking (5 to 7).
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Retaliating against an attacker (1) takes precedence over seeking the nearest player
        // (2). The true flag makes target acquisition require line of sight.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Starts from the Monster defaults and overrides four attributes, so any attribute not set
     * here keeps its Monster value.
     */
    public static AttributeSupplier.Builder createSaoMobAttributes(double health, double attack, double speed) {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, health)
                .m_22268_(Attributes.f_22281_, attack)
                .m_22268_(Attributes.f_22279_, speed)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }
}
