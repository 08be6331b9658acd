package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: throw items from a main-inventory slot. The screen sends the amount as typed,
 * so it is capped here at what the slot holds.
 */
public class PacketInventoryDrop {
    private final int slot;
    private final int amount;

    public PacketInventoryDrop(int slot, int amount) {
        this.slot = slot;
        this.amount = amount;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slot);
        buf.writeInt(amount);
    }

    public static PacketInventoryDrop decode(FriendlyByteBuf buf) {
        return new PacketInventoryDrop(buf.readInt(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> {
            NonNullList<ItemStack> items = player.m_150109_().f_35974_;
            // Zero and negative amounts throw nothing.
            if (slot < 0 || slot >= items.size() || amount <= 0) {
                return;
            }
            ItemStack stack = items.get(slot);
            if (stack.m_41619_()) {
                return;
            }
            // Example: 100 typed on a stack of 32 splits off all 32 and leaves the slot empty.
            ItemStack dropped = stack.m_41620_(Math.min(amount, stack.m_41613_()));
            // The split leaves an empty stack behind, so the slot is reset to the empty constant.
            if (stack.m_41619_()) {
                items.set(slot, ItemStack.f_41583_);
            }
            // Thrown like the vanilla drop key, with the player recorded as thrower.
            player.m_36176_(dropped, true);
        });
    }
}
