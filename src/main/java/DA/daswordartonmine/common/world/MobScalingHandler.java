package DA.daswordartonmine.common.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives each hostile mob a tier from how far from the world spawn it first appears. Only the tier
 * is kept; BonusLootHandler reads it for Col and loot, and no stat of the mob changes.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobScalingHandler {
    private static final String TIER_KEY = "daswordartonmine_scaling_tier";
    /**
     * Example: 1,250 blocks out is tier 2; 6,000 blocks would be 12 and is capped at 10.
     */
    private static final int BLOCKS_PER_TIER = 500;
    private static final int MAX_TIER = 10;

    private MobScalingHandler() {
    }

    public static boolean isEligibleHostile(Mob mob) {
        // Anything that implements Enemy counts as hostile, whatever its type.
        return mob instanceof Enemy;
    }

    /**
     * A missing key reads as 0, so mobs that never got a tier count as tier 0.
     */
    public static int getAppliedTier(Mob mob) {
        return mob.getPersistentData().m_128451_(TIER_KEY);
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Non-mobs and non-hostile mobs get no tier, so they keep reading as tier 0.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Mob mob) || !isEligibleHostile(mob)) {
            return;
        }
        // Persistent data is saved with the mob, so a mob loaded again from disk keeps the tier it
        // got when it first spawned instead of being measured again.
        CompoundTag data = mob.getPersistentData();
        if (data.m_128441_(TIER_KEY)) {
            return;
        }
        // The spawn is read when the mob first joins; moving the spawn later does not change tiers
        // already stored.
        BlockPos spawn = event.getLevel().m_220360_();
        // Only horizontal distance counts; height above or below the spawn is ignored.
        double dx = mob.m_20185_() - spawn.m_123341_();
        double dz = mob.m_20189_() - spawn.m_123343_();
        int tier = (int) (Math.sqrt(dx * dx + dz * dz) / BLOCKS_PER_TIER);
        data.m_128405_(TIER_KEY, Math.min(MAX_TIER, tier));
    }
}
