package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the menu spends one skill point on a stat. SaoPlayerData decides whether the
 * stat name is known and a point is left.
 */
public class PacketSpendSkillPoint {
    /**
     * Sent as typed; spendSkillPoint decides whether it names a known stat.
     */
    private final String stat;

    public PacketSpendSkillPoint(String stat) {
        this.stat = stat;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(stat);
    }

    public static PacketSpendSkillPoint decode(FriendlyByteBuf buf) {
        return new PacketSpendSkillPoint(buf.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkHandler.onServer(ctx, player -> {
            player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                // Only a spend that went through is synced back. A refused one sends nothing, and
                // the client keeps its values.
                if (data.spendSkillPoint(stat)) {
                    data.syncToClient(player);
                }
            });
        });
    }
}
