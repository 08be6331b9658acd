/*
 * Merges stacks of the clicked item from the rest of the player's main inventory into the clicked
 * slot, on the server thread. It moves only as much as still fits and stops once the slot is full.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: a double click gathers the same item from the other main-inventory slots into
 * the clicked one, until it reaches its stack size.
 */
public class PacketInventoryCollectSame {
    private final int slot;

    public PacketInventoryCollectSame(int slot) {
        this.slot = slot;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slot);
    }

    public static PacketInventoryCollectSame decode(FriendlyByteBuf buf) {
        return new PacketInventoryCollectSame(buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> apply(player.m_150109_().f_35974_));
    }

    private void apply(NonNullList<ItemStack> items) {
        // An index sent from outside the list's bounds, or an empty clicked slot, ends the action
        // with no change.
        if (slot < 0 || slot >= items.size()) {
            return;
        }
        ItemStack target = items.get(slot);
        if (target.m_41619_()) {
            return;
        }
        // The check on the target's size stops the scan as soon as the slot is full.
        for (int i = 0; i < items.size() && target.m_41613_() < target.m_41741_(); i++) {
            ItemStack other = items.get(i);
            if (i == slot || other.m_41619_() || !ItemStack.m_150942_(target, other)) {
                continue;
            }
            // Moves only the room left: a target of 60 with a limit of 64 takes 4 from a stack of
            // 10, leaving 6 behind.
            int moved = Math.min(other.m_41613_(), target.m_41741_() - target.m_41613_());
            target.m_41769_(moved);
            other.m_41774_(moved);
            if (other.m_41619_()) {
                // A source stack taken down to zero is replaced by the empty-stack constant, so
                // the slot reads as free.
                items.set(i, ItemStack.f_41583_);
            }
        }
    }
}
