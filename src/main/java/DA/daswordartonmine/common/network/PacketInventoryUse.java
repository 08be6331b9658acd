package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the Use entry of the inventory popup. Food is eaten at once; a block is set on
 * the free block in front of the player's feet. Anything else does nothing.
 */
public class PacketInventoryUse {
    private final int slot;

    public PacketInventoryUse(int slot) {
        this.slot = slot;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slot);
    }

    public static PacketInventoryUse decode(FriendlyByteBuf buf) {
        return new PacketInventoryUse(buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> apply(player));
    }

    private void apply(ServerPlayer player) {
        NonNullList<ItemStack> items = player.m_150109_().f_35974_;
        // The slot comes from the client, so it is checked against the main inventory first.
        if (slot < 0 || slot >= items.size()) {
            return;
        }
        ItemStack stack = items.get(slot);
        if (stack.m_41619_()) {
            return;
        }
        Level level = player.m_9236_();
        // Food is tested first, so an item that is both edible and a block is eaten rather than
        // placed.
        if (stack.m_41614_()) {
            // finishUsingItem applies the food and returns what is left (a bowl for stews).
            items.set(slot, stack.m_41671_(level, player));
        } else if (stack.m_41720_() instanceof BlockItem blockItem) {
            // The block next to the player's feet in the direction they face.
            BlockPos pos = player.m_20183_().m_121945_(player.m_6350_());
            // If the spot is not free, the method returns before anything is taken from the stack.
            if (!level.m_46859_(pos)) {
                return;
            }
            // The block's default state is placed, and one item pays for it.
            level.m_46597_(pos, blockItem.m_40614_().m_49966_());
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                items.set(slot, ItemStack.f_41583_);
            }
        }
    }
}
