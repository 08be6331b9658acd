package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: an XP gain to show as floating text; the amount is already added on the server.
 */
public class PacketXpGain {
    /**
     * Display only: the server has already added it, so the client's xp is not changed here.
     */
    private final int amount;

    public PacketXpGain(int amount) {
        this.amount = amount;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(amount);
    }

    public static PacketXpGain decode(FriendlyByteBuf buf) {
        return new PacketXpGain(buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued on the main thread for the floating text.
        ctx.get().enqueueWork(() -> ClientSaoData.xpGains.add(new ClientSaoData.XpGainEntry(amount)));
        ctx.get().setPacketHandled(true);
    }
}
