// Stand-in for Forge 47's SimpleChannel: each message is encoded, decoded and handled in this one process.
// Messages to a player reach a client only when that player is the local one; other players have no client here.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here; Forge writes it into each packet as the discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkEvent.Context ctx) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(msg, buf);
        M copy = m.decoder.apply(buf.flip());
        // The copy is handled at once on the calling thread, unlike Forge, which handles it later
        // on a network thread.
        m.handler.accept(copy, () -> ctx);
    }

    public <M> void sendToServer(M msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        deliver(msg, new NetworkEvent.Context(mc.f_91074_.serverPlayer()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Minecraft mc = Minecraft.m_91087_();
        for (ServerPlayer p : target.players()) {
            if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(p.m_20148_())) deliver(msg, new NetworkEvent.Context(null));
        }
    }
}
