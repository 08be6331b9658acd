package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a duel request for the receiver, or with pending false the challenger's
 * withdrawal of it.
 */
public class PacketDuelRequest {

    private final String challengerName;
    private final boolean pending;

    public PacketDuelRequest(String challengerName, boolean pending) {
        this.challengerName = challengerName;
        this.pending = pending;
    }

    /**
     * decode must read in the same order: the name, then the flag.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(challengerName);
        buf.writeBoolean(pending);
    }

    public static PacketDuelRequest decode(FriendlyByteBuf buf) {
        return new PacketDuelRequest(buf.m_130277_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Client data is changed on the client main thread, not on the network thread that decoded
        // the packet.
        ctx.get().enqueueWork(() -> {
            // A withdrawal clears the name too, so nothing shows a challenger that no longer waits.
            ClientSaoData.duelChallengerName = pending ? challengerName : "";
            ClientSaoData.duelRequestPending = pending;
        });
        ctx.get().setPacketHandled(true);
    }
}
