// Stand-in for Minecraft 1.20.1's LivingEntity: health, damage immunity, attributes, effects, hands, death with Forge's
// drop events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private List<ItemEntity> capturedDrops;
    public float f_20885_;
    public int f_20919_;
    protected float f_20898_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    /**
     * A missing attribute falls back to its default here, where the game throws
     * IllegalArgumentException; attribute modifiers are not applied either.
     */
    public double m_21133_(Attribute a) { return attributes.m_22258_(a) ? attributes.m_22245_(a) : a.m_22082_(); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    /**
     * Posts no LivingHealEvent, which Forge fires and lets cancel or change the amount.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public RandomSource m_217043_() { return random; }
    public void m_21011_(InteractionHand hand, boolean updateSelf) { }

    public abstract ItemStack m_21120_(InteractionHand hand);
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * Replaces a running effect of the same kind outright; the game merges the two, keeping the
     * stronger or longer one.
     */
    public boolean m_7292_(MobEffectInstance e) { effects.put(e.m_19544_(), e); return true; }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No LivingAttackEvent or LivingHurtEvent is posted and armor is not applied, unlike the
        // game, so the raw amount comes off health.
        if (m_9236_().f_46443_ || dead || m_213877_()) return false;
        // As in the game, for half a second after a hit only the part of a larger hit above it lands.
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_21153_(health - (amount - f_20898_));
        } else {
            m_21153_(health - amount);
            f_19802_ = 20;
        }
        f_20898_ = amount;
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Forge's death: LivingDeathEvent, then the drops gathered and handed to LivingDropsEvent before they enter the level. */
    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        capturedDrops = new ArrayList<>();
        m_7625_(source, true);
        m_7472_(source, 0, true);
        List<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
    }

    /** The body stays dead in the level for 20 ticks before it goes, as the game's death animation does. */
    protected void m_6153_() {
        if (++f_20919_ >= 20) m_146870_();
    }

    protected void m_7625_(DamageSource source, boolean causedByPlayer) { }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }

    public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        e.m_32060_();
        if (capturedDrops != null) capturedDrops.add(e); else m_9236_().m_7967_(e);
        return e;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (m_21224_()) m_6153_();
        effects.values().removeIf(e -> !e.m_19552_(this, null));
    }
}
