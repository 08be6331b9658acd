/*
 * Carries the player's Take or Leave answer for one entity id to the server. There, the sending
 * player, the id and the flag go to LootPickupHandler.answer. decode reads the int and boolean in
 * the order encode wrote them.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.loot.LootPickupHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: Take or Leave on the loot pickup prompt.
 */
public class PacketLootPickupAnswer {
    private final int entityId;
    private final boolean take;

    public PacketLootPickupAnswer(int entityId, boolean take) {
        this.entityId = entityId;
        this.take = take;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(take);
    }

    public static PacketLootPickupAnswer decode(FriendlyByteBuf buf) {
        return new PacketLootPickupAnswer(buf.readInt(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> LootPickupHandler.answer(player, entityId, take));
    }
}
