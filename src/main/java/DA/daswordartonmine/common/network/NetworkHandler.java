/*
 * Creates the mod's single network channel, gives sixteen packet types consecutive ids on it and
 * wraps the common ways of sending. Client-to-server packets pass their work through onServer,
 * which moves it to the main thread and hands it the sending player. Server-to-client sends go
 * through sendToPlayer, which both toast and XP helpers use. register must run before any packet
 * is sent, since unregistered types cannot be encoded.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. Client and server must run the same protocol version, so a changed packet
 * layout needs a new PROTOCOL value.
 */
public class NetworkHandler {
    private static final String PROTOCOL = "1";

    /**
     * The second and third arguments accept the other side's version only when it equals PROTOCOL
     * exactly; any other string, including the marker for a side without this channel, is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("daswordartonmine", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    /**
     * Ids follow the order below, so both sides must register the same packets in the same order.
     */
    public static void register() {
        // Post-increment gives the first packet id 0 and the last id 15. Inserting a packet in the
        // middle shifts every id after it by one, so older clients would decode the wrong type.
        int id = 0;
        CHANNEL.registerMessage(id++, PacketSpendSkillPoint.class, PacketSpendSkillPoint::encode, PacketSpendSkillPoint::decode, PacketSpendSkillPoint::handle);
        CHANNEL.registerMessage(id++, PacketInventoryMove.class, PacketInventoryMove::encode, PacketInventoryMove::decode, PacketInventoryMove::handle);
        CHANNEL.registerMessage(id++, PacketInventoryPlaceOne.class, PacketInventoryPlaceOne::encode, PacketInventoryPlaceOne::decode, PacketInventoryPlaceOne::handle);
        CHANNEL.registerMessage(id++, PacketInventoryCollectSame.class, PacketInventoryCollectSame::encode, PacketInventoryCollectSame::decode, PacketInventoryCollectSame::handle);
        CHANNEL.registerMessage(id++, PacketInventoryDrop.class, PacketInventoryDrop::encode, PacketInventoryDrop::decode, PacketInventoryDrop::handle);
        CHANNEL.registerMessage(id++, PacketInventoryUse.class, PacketInventoryUse::encode, PacketInventoryUse::decode, PacketInventoryUse::handle);
        CHANNEL.registerMessage(id++, PacketEquipmentAction.class, PacketEquipmentAction::encode, PacketEquipmentAction::decode, PacketEquipmentAction::handle);
        CHANNEL.registerMessage(id++, PacketLootPickupAnswer.class, PacketLootPickupAnswer::encode, PacketLootPickupAnswer::decode, PacketLootPickupAnswer::handle);
        CHANNEL.registerMessage(id++, PacketSyncPlayerData.class, PacketSyncPlayerData::encode, PacketSyncPlayerData::decode, PacketSyncPlayerData::handle);
        CHANNEL.registerMessage(id++, PacketToast.class, PacketToast::encode, PacketToast::decode, PacketToast::handle);
        CHANNEL.registerMessage(id++, PacketXpGain.class, PacketXpGain::encode, PacketXpGain::decode, PacketXpGain::handle);
        CHANNEL.registerMessage(id++, PacketLootPickupPrompt.class, PacketLootPickupPrompt::encode, PacketLootPickupPrompt::decode, PacketLootPickupPrompt::handle);
        CHANNEL.registerMessage(id++, PacketPartySync.class, PacketPartySync::encode, PacketPartySync::decode, PacketPartySync::handle);
        CHANNEL.registerMessage(id++, PacketGuildSync.class, PacketGuildSync::encode, PacketGuildSync::decode, PacketGuildSync::handle);
        CHANNEL.registerMessage(id++, PacketDuelRequest.class, PacketDuelRequest::encode, PacketDuelRequest::decode, PacketDuelRequest::handle);
        CHANNEL.registerMessage(id++, PacketLootTaken.class, PacketLootTaken::encode, PacketLootTaken::decode, PacketLootTaken::handle);
    }

    /** A client-to-server message acts on its sender, on the server thread; one without a sender is ignored. */
    static void onServer(Supplier<NetworkEvent.Context> ctx, Consumer<ServerPlayer> work) {
        // The lambda runs later on the main thread, so world and inventory changes in the work
        // happen there and not on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Packets that arrive on a client have no sender, so work queued here runs only for
            // messages received by the server.
            if (player != null) {
                work.accept(player);
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendToPlayer(ServerPlayer player, Object message) {
        // The distributor delivers to this one player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Wraps the three strings in a PacketToast unchanged and sends it to this player alone.
     */
    public static void sendToastToClient(ServerPlayer player, String title, String message, String type) {
        sendToPlayer(player, new PacketToast(title, message, type));
    }

    /**
     * Wraps the amount in a PacketXpGain and sends it to this player alone.
     */
    public static void sendXpGainToClient(ServerPlayer player, int amount) {
        sendToPlayer(player, new PacketXpGain(amount));
    }
}
