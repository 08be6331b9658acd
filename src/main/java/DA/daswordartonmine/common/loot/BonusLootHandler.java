/*
 * Adjusts the drops of eligible hostile mobs killed on the server. It can first strip sword-like
 * items, then find the killing player. If there is one, it pays Col currency scaled by the mob's
 * applied tier. When organized bonus loot is enabled, it rolls three independent chances in turn:
 * a potion, a crystal, and a stack of materials. Each chance is the configured base chance plus a
 * capped tier bonus, clamped to a configured maximum. Any extra items are added to the event's
 * drop list rather than spawned directly.
 */
package DA.daswordartonmine.common.loot;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.world.MobScalingHandler;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BonusLootHandler {

    /**
     * Each pool is picked from uniformly, and every entry is resolved through its supplier only
     * when it is chosen.
     */
    private static final List<Supplier<Item>> POTIONS = List.of(
            ModItems.SOIN_POTION::get,
            ModItems.MANA_POTION::get,
            ModItems.ANTIDOTE_POTION::get,
            ModItems.REGEN_ALLY_POTION::get
    );

    private static final List<Supplier<Item>> CRYSTALS = List.of(
            ModItems.CRYSTAL_HEAL_25::get,
            ModItems.CRYSTAL_HEAL_50::get,
            ModItems.CRYSTAL_ANTIDOTE::get,
            ModItems.CRYSTAL_REGEN::get,
            ModItems.CRYSTAL_REGEN_ALLY::get
    );

    private static final List<Supplier<Item>> MATERIALS = List.of(
            ModItems.GEMME_BLEUE::get,
            ModItems.GEMME_JAUNE::get,
            ModItems.GEMME_ORANGE::get,
            ModItems.GEMME_ROUGE::get,
            ModItems.GEMME_VERTE::get,
            ModItems.GEMME_VIOLETTE::get,
            ModItems.BARRE_OR::get,
            ModItems.PEAU_SANGLIER::get,
            ModItems.PEAU_LOUP_SANG::get,
            ModItems.DARK_LEATHER::get,
            ModItems.ORBE_NATURE::get,
            ModItems.ORBE_SANG::get,
            ModItems.ORBE_VIE::get
    );

    private BonusLootHandler() {
    }

    /**
     * LOWEST priority runs this after handlers with higher priority, so sword removal also catches
     * swords they have added.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || !MobScalingHandler.isEligibleHostile(mob)) {
            return;
        }

        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Sword removal runs before the killer check, so swords are stripped even when no player
        // made the kill.
        if (SaoConfig.REMOVE_HOSTILE_SWORD_DROPS.get()) {
            event.getDrops().removeIf(drop -> isSwordDrop(drop.m_32055_()));
        }

        // Without a resolved player there is no Col and no bonus loot, though vanilla drops
        // remain.
        ServerPlayer killer = PlayerDamageResolver.resolve(event.getSource());
        if (killer == null) {
            return;
        }

        int appliedTier = MobScalingHandler.getAppliedTier(mob);
        RandomSource random = mob.m_217043_();

        // Col is paid before the bonus-loot toggle is checked, so the economy works even with
        // bonus loot disabled.
        awardCol(killer, appliedTier, random);

        if (!SaoConfig.ENABLE_ORGANIZED_BONUS_LOOT.get()) {
            return;
        }

        // The tier bonus is capped at 0.020. For example, at 0.005 per tier, tier 3 gives 0.015,
        // while tier 6 would give 0.030 and is capped to 0.020.
        double scaledTierBonus = Math.min(0.020D, appliedTier * SaoConfig.BONUS_DROP_CHANCE_PER_TIER.get());

        // Ordre voulu :
        // 1) potions
        // 2) cristaux
        // 3) matières premières
        if (roll(random, effectiveChance(SaoConfig.BONUS_POTION_DROP_CHANCE.get(), scaledTierBonus))) {
            addDrop(event, level, mob, randomItem(POTIONS, random), 1);
        }

        if (roll(random, effectiveChance(SaoConfig.BONUS_CRYSTAL_DROP_CHANCE.get(), scaledTierBonus))) {
            addDrop(event, level, mob, randomItem(CRYSTALS, random), 1);
        }

        if (roll(random, effectiveChance(SaoConfig.BONUS_MATERIAL_DROP_CHANCE.get(), scaledTierBonus))) {
            // The bound is 1 + tier/2, clamped to 1..3. Tier 0 gives bound 1, so the amount is
            // always 1. Tier 2 gives 1 to 2, and tier 4 or higher gives 1 to 3.
            int amount = 1 + random.m_188503_(Math.max(1, Math.min(3, 1 + appliedTier / 2)));
            addDrop(event, level, mob, randomItem(MATERIALS, random), amount);
        }
    }

    private static void awardCol(ServerPlayer killer, int appliedTier, RandomSource random) {
        if (!SaoConfig.ENABLE_COL_ECONOMY.get()) {
            return;
        }

        int randomPart = 0;
        // A negative config value is treated as 0. Otherwise the draw is bound+1, which makes
        // randomMax itself reachable.
        int randomMax = Math.max(0, SaoConfig.COL_RANDOM_BONUS.get());
        if (randomMax > 0) {
            randomPart = random.m_188503_(randomMax + 1);
        }

        // For example, base 5 plus tier 2 at 3 per tier plus a random 0..4 gives 11 to 15. A
        // negative tier contributes nothing.
        int reward = SaoConfig.BASE_COL_PER_MOB_KILL.get()
                + (Math.max(0, appliedTier) * SaoConfig.COL_PER_SCALING_TIER.get())
                + randomPart;

        // Config values can make the sum zero or negative, in which case nothing is added and no
        // message is shown.
        if (reward <= 0) {
            return;
        }

        // If the player lacks the capability no Col is stored, yet the message below is still
        // sent.
        killer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(cap -> {
            cap.addCol(reward);
            cap.syncToClient(killer);
        });

        if (SaoConfig.SHOW_COL_REWARD_MESSAGE.get()) {
            killer.m_5661_(Component.m_237110_("message.daswordartonmine.col_earned", reward), true);
        }
    }

    /**
     * Matches either a SwordItem subclass or a registry path containing a blade-like word. For
     * example, a path like "iron_katana" matches even if its item is not a SwordItem.
     */
    private static boolean isSwordDrop(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        if (stack.m_41720_() instanceof SwordItem) {
            return true;
        }

        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) {
            return false;
        }

        String path = key.m_135815_().toLowerCase(Locale.ROOT);
        return path.contains("sword")
                || path.contains("katana")
                || path.contains("blade")
                || path.contains("rapier");
    }

    /**
     * Keeps the result between 0 and the configured maximum. For example, a base of 0.05 plus a
     * bonus of 0.02 with a max of 0.06 gives 0.06.
     */
    private static double effectiveChance(double baseChance, double scaledTierBonus) {
        double max = SaoConfig.BONUS_LOOT_MAX_CHANCE.get();
        return Math.min(max, Math.max(0.0D, baseChance + scaledTierBonus));
    }

    private static boolean roll(RandomSource random, double chance) {
        // The chance is clamped again to [0, 1] in case the configured maximum exceeds 1. Against
        // a draw in [0, 1), a chance of 0 never passes and a chance of 1 always does.
        return random.m_188500_() < Math.max(0.0D, Math.min(1.0D, chance));
    }

    private static Item randomItem(List<Supplier<Item>> pool, RandomSource random) {
        // The pool must not be empty, since a bound of zero is not a valid random range.
        return pool.get(random.m_188503_(pool.size())).get();
    }

    /**
     * Bonus items are placed 0.25 above the mob's position and then join the event's drop list.
     * They are discarded if the item is missing or the amount is not positive.
     */
    private static void addDrop(LivingDropsEvent event, ServerLevel level, Mob mob, Item item, int amount) {
        if (item == null || amount <= 0) {
            return;
        }

        ItemStack stack = new ItemStack(item, amount);
        ItemEntity drop = new ItemEntity(level,
                mob.m_20185_(),
                mob.m_20186_() + 0.25D,
                mob.m_20189_(),
                stack);

        drop.m_32060_();
        event.getDrops().add(drop);
    }
}
