/*
 * Carries an item entity's id and its stack to the client, where ClientSaoData.showLootPickup is
 * called with both to show the prompt. The stack is written and read with the buffer's item codec,
 * after the int id.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the player touched an item entity and is asked whether to take it.
 */
public class PacketLootPickupPrompt {
    private final int entityId;
    private final ItemStack stack;

    public PacketLootPickupPrompt(int entityId, ItemStack stack) {
        this.entityId = entityId;
        this.stack = stack;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.m_130055_(stack);
    }

    public static PacketLootPickupPrompt decode(FriendlyByteBuf buf) {
        return new PacketLootPickupPrompt(buf.readInt(), buf.m_130267_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the UI change on the client's main thread, not the network thread that
        // decoded the packet.
        ctx.get().enqueueWork(() -> ClientSaoData.showLootPickup(entityId, stack));
        ctx.get().setPacketHandled(true);
    }
}
