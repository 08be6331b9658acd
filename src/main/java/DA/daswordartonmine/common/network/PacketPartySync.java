package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the whole party list, sent on every party change and once a second. An empty
 * list means the player is in no party.
 */
public class PacketPartySync {

    /**
     * Mirrors ClientSaoData.PartyMemberInfo field for field; on the wire these four values go in
     * this order.
     */
    public record Member(String name, float healthPercent, int level, boolean dead) {}

    private final List<Member> members;

    public PacketPartySync(List<Member> members) {
        this.members = members;
    }

    /**
     * Count first, then each member; decode reads in the same order, so both must change together.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(members.size());
        for (Member m : members) {
            buf.m_130070_(m.name());
            buf.writeFloat(m.healthPercent());
            buf.writeInt(m.level());
            buf.writeBoolean(m.dead());
        }
    }

    public static PacketPartySync decode(FriendlyByteBuf buf) {
        // A count of zero gives an empty list, which the client reads as no party.
        int n = buf.readInt();
        List<Member> members = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            members.add(new Member(buf.m_130277_(), buf.readFloat(), buf.readInt(), buf.readBoolean()));
        }
        return new PacketPartySync(members);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A fresh list replaces the old one so the menu and HUD never see a half-filled list.
            List<ClientSaoData.PartyMemberInfo> list = new ArrayList<>();
            for (Member m : members) {
                list.add(new ClientSaoData.PartyMemberInfo(m.name(), m.healthPercent(), m.level(), m.dead()));
            }
            ClientSaoData.partyMembers = list;
        });
        ctx.get().setPacketHandled(true);
    }
}
