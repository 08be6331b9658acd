package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the equipment screen puts a main-inventory item on a target (0..3 helmet to
 * boots, 4 the offhand shield), swapping with what is worn, or with slot -1 takes the worn piece
 * back into the first empty main-inventory slot.
 */
public class PacketEquipmentAction {
    private final int target;
    private final int slot;

    public PacketEquipmentAction(int target, int slot) {
        this.target = target;
        this.slot = slot;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(target);
        buf.writeInt(slot);
    }

    public static PacketEquipmentAction decode(FriendlyByteBuf buf) {
        return new PacketEquipmentAction(buf.readInt(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> apply(player.m_150109_()));
    }

    private void apply(Inventory inv) {
        // The target comes from the client and is rejected before any list is touched.
        if (target < 0 || target > 4) {
            return;
        }
        NonNullList<ItemStack> items = inv.f_35974_;
        // The armor list runs from boots (0) to helmet (3), the reverse of the target order.
        NonNullList<ItemStack> worn = target == 4 ? inv.f_35976_ : inv.f_35975_;
        // Example: target 0 (helmet) maps to index 3 and target 3 (boots) maps to index 0. The
        // offhand list is read at index 0.
        int wornIndex = target == 4 ? 0 : 3 - target;
        if (slot == -1) {
            ItemStack piece = worn.get(wornIndex);
            if (piece.m_41619_()) {
                return;
            }
            // With no empty main slot the piece stays worn and nothing is dropped.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).m_41619_()) {
                    items.set(i, piece);
                    worn.set(wornIndex, ItemStack.f_41583_);
                    return;
                }
            }
            return;
        }
        // The client's choice is checked again here with the same rule the screen uses.
        if (slot < 0 || slot >= items.size() || !canEquipToTarget(target, items.get(slot))) {
            return;
        }
        ItemStack chosen = items.get(slot);
        // A plain swap: the worn piece, or an empty stack, takes the chosen slot, so no item is
        // lost or copied.
        items.set(slot, worn.get(wornIndex));
        worn.set(wornIndex, chosen);
    }

    /**
     * The shield target accepts only shields; the other targets accept only armor of the matching
     * type. The equipment screen lists its candidates with the same rule.
     */
    public static boolean canEquipToTarget(int target, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (target == 4) {
            return stack.m_41720_() instanceof ShieldItem;
        }
        if (stack.m_41720_() instanceof ArmorItem armor) {
            return switch (target) {
                case 0 -> armor.m_266204_() == ArmorItem.Type.HELMET;
                case 1 -> armor.m_266204_() == ArmorItem.Type.CHESTPLATE;
                case 2 -> armor.m_266204_() == ArmorItem.Type.LEGGINGS;
                case 3 -> armor.m_266204_() == ArmorItem.Type.BOOTS;
                default -> false;
            };
        }
        return false;
    }
}
