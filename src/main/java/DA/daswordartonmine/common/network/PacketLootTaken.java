/*
 * Carries one stack to the client, which passes it to ClientSaoData.addRecentLoot on the main
 * thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: what a Take on the loot pickup prompt really moved into the inventory.
 */
public class PacketLootTaken {
    private final ItemStack stack;

    public PacketLootTaken(ItemStack stack) {
        this.stack = stack;
    }

    public void encode(FriendlyByteBuf buf) {
        // The item codec writes the count too, so the client sees how many items moved, not just
        // which item.
        buf.m_130055_(stack);
    }

    public static PacketLootTaken decode(FriendlyByteBuf buf) {
        return new PacketLootTaken(buf.m_130267_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.addRecentLoot(stack));
        ctx.get().setPacketHandled(true);
    }
}
