/*
 * Moves a single item between two slots of the sending player's main inventory on the server.
 * decode reads the two ints in the order encode wrote them. handle passes the player's main item
 * list to apply, which drops bad indices, then either puts one item into an empty target or adds
 * one to a matching stack that is not full.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: one item goes from a slot into another slot that is empty or holds the same
 * item with room left; otherwise nothing moves.
 */
public class PacketInventoryPlaceOne {
    private final int from;
    private final int to;

    public PacketInventoryPlaceOne(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(from);
        buf.writeInt(to);
    }

    public static PacketInventoryPlaceOne decode(FriendlyByteBuf buf) {
        return new PacketInventoryPlaceOne(buf.readInt(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> apply(player.m_150109_().f_35974_));
    }

    private void apply(NonNullList<ItemStack> items) {
        // Two equal indices, or any index outside 0 to size-1, end the move with nothing changed.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) {
            return;
        }
        ItemStack source = items.get(from);
        ItemStack target = items.get(to);
        if (source.m_41619_()) {
            return;
        }
        if (target.m_41619_()) {
            // The split takes one item off the source into a new stack for the empty slot, so a
            // source of 5 leaves 4 there and 1 here.
            items.set(to, source.m_41620_(1));
        } else if (ItemStack.m_150942_(source, target) && target.m_41613_() < target.m_41741_()) {
            // The check above keeps the count below the max stack size, so adding one can't
            // overfill the target.
            target.m_41769_(1);
            source.m_41774_(1);
        } else {
            return;
        }
        // Either branch can use up the source's last item, so an emptied slot gets the shared
        // empty stack.
        if (source.m_41619_()) {
            items.set(from, ItemStack.f_41583_);
        }
    }
}
