package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the inventory screen drops a dragged stack on another main-inventory slot.
 * A matching stack is topped up to its stack size; anything else trades places.
 */
public class PacketInventoryMove {
    /**
     * Slot indices into the player's main inventory list; they come from the client and are
     * checked in apply before use.
     */
    private final int from;
    private final int to;

    public PacketInventoryMove(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Write order must match decode: from, then to.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(from);
        buf.writeInt(to);
    }

    public static PacketInventoryMove decode(FriendlyByteBuf buf) {
        return new PacketInventoryMove(buf.readInt(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> apply(player.m_150109_().f_35974_));
    }

    private void apply(NonNullList<ItemStack> items) {
        // The indices come from the client, so they are checked against the real list.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        ItemStack source = items.get(from);
        ItemStack target = items.get(to);
        // Nothing can be dragged from an empty source slot.
        if (source.m_41619_()) {
            return;
        }
        if (!target.m_41619_() && ItemStack.m_150942_(source, target)) {
            // Moves only what fits: a source of 40 onto a target of 50 with a stack size of 64
            // moves 14 and leaves 26 behind. A full target moves 0 and nothing changes.
            int moved = Math.min(source.m_41613_(), target.m_41741_() - target.m_41613_());
            target.m_41769_(moved);
            source.m_41774_(moved);
            if (source.m_41619_()) {
                items.set(from, ItemStack.f_41583_);
            }
        } else {
            // An empty target also lands here, so the whole stack moves and the source slot takes
            // the empty one.
            items.set(from, target);
            items.set(to, source);
        }
    }
}
