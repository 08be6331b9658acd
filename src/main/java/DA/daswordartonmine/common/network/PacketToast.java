/*
 * Carries a notification to the client as three strings: title, message and type. The client
 * appends a ToastEntry built from them to ClientSaoData.toasts on the main thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a notification toast; HudOverlay draws and expires the entries.
 */
public class PacketToast {
    private final String title;
    private final String message;
    /**
     * Passed through as-is; only the code that reads the ToastEntry gives it meaning.
     */
    private final String type;

    public PacketToast(String title, String message, String type) {
        this.title = title;
        this.message = message;
        this.type = type;
    }

    public void encode(FriendlyByteBuf buf) {
        // The writes must stay in the same order as the three reads in decode, or the fields
        // arrive swapped.
        buf.m_130070_(title);
        buf.m_130070_(message);
        buf.m_130070_(type);
    }

    public static PacketToast decode(FriendlyByteBuf buf) {
        return new PacketToast(buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.toasts.add(new ClientSaoData.ToastEntry(title, message, type)));
        ctx.get().setPacketHandled(true);
    }
}
