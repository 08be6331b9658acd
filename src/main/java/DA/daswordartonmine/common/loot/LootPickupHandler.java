package DA.daswordartonmine.common.loot;

import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketLootPickupPrompt;
import DA.daswordartonmine.common.network.PacketLootTaken;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Replaces the vanilla touch pickup: the player is asked once per item entity and the item stays
 * on the ground until the answer comes back.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LootPickupHandler {
    // The pickup event fires every tick the player touches the item, so the ids already offered
    // are remembered per player to ask only once.
    private static final Map<UUID, Set<Integer>> OFFERED = new ConcurrentHashMap<>();
    /**
     * In ticks: 100 ticks is 5 seconds at 20 ticks per second.
     */
    private static final int LEAVE_PICKUP_DELAY = 100;
    /**
     * The reach is compared with a squared distance, so 8 blocks is stored as 64.
     */
    private static final double MAX_REACH_SQR = 8.0D * 8.0D;

    private LootPickupHandler() {
    }

    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Cancelled for every server player, even for an item already offered, so touching an item
        // never picks it up by itself.
        event.setCanceled(true);
        ItemEntity item = event.getItem();
        // add returns false for an id already in the set, so the prompt is sent only the first
        // time.
        if (OFFERED.computeIfAbsent(player.m_20148_(), k -> new HashSet<>()).add(item.m_19879_())) {
            NetworkHandler.sendToPlayer(player, new PacketLootPickupPrompt(item.m_19879_(), item.m_32055_().m_41777_()));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the set on logout keeps the map from growing with departed players, and a
        // rejoining player is asked again.
        OFFERED.remove(event.getEntity().m_20148_());
    }

    /**
     * The client shows one prompt at a time and ignores others that arrive meanwhile, so every
     * pending offer of the player is forgotten here and the items still touched are asked again.
     */
    public static void answer(ServerPlayer player, int entityId, boolean take) {
        OFFERED.remove(player.m_20148_());
        // The id comes from the client, so it must name a live item entity within reach. Otherwise
        // nothing happens, though the offers are already cleared.
        if (!(player.m_9236_().m_6815_(entityId) instanceof ItemEntity item) || !item.m_6084_()
                || player.m_20280_(item) > MAX_REACH_SQR) {
            return;
        }
        ItemStack stack = item.m_32055_().m_41777_();
        ItemStack taken = stack.m_41777_();
        // Inventory.add shrinks the stack by what fits; the rest stays on the ground.
        if (take) player.m_150109_().m_36054_(stack);
        // taken ends as the count that went in. Example: 16 on the ground and 10 fit, so stack
        // keeps 6 and taken is 16 - 6 = 10.
        taken.m_41774_(stack.m_41613_());
        if (taken.m_41619_()) {
            // The delay keeps an item left, or with no room for it, from being offered again the very next tick.
            item.m_32010_(LEAVE_PICKUP_DELAY);
            return;
        }
        // The client lists only what really went into the inventory.
        NetworkHandler.sendToPlayer(player, new PacketLootTaken(taken));
        // An emptied stack removes the entity; otherwise the entity keeps the remainder.
        if (stack.m_41619_()) {
            item.m_146870_();
        } else {
            item.m_32045_(stack);
        }
    }
}
