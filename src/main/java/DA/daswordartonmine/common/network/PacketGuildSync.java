/*
 * Carries the receiver's guild to the client: encode writes the guild name, the rank, a member
 * count and then name, rank and online flag for each member, and decode reads back in that same
 * order. handle then replaces the guild fields of ClientSaoData on the client thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the receiver's guild, its rank in it and the member list. An empty name means
 * the player is in no guild.
 */
public class PacketGuildSync {

    /**
     * One entry of the member list as it travels on the wire.
     */
    public record Member(String name, String rank, boolean online) {}

    private final String guildName;
    private final String rank;
    private final List<Member> members;

    public PacketGuildSync(String guildName, String rank, List<Member> members) {
        this.guildName = guildName;
        this.rank = rank;
        this.members = members;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(guildName);
        buf.m_130070_(rank);
        // The count goes first so decode knows how many three-field entries follow.
        buf.writeInt(members.size());
        for (Member m : members) {
            buf.m_130070_(m.name());
            buf.m_130070_(m.rank());
            buf.writeBoolean(m.online());
        }
    }

    public static PacketGuildSync decode(FriendlyByteBuf buf) {
        String name = buf.m_130277_();
        String rank = buf.m_130277_();
        // A count of zero or less skips the loop and yields an empty member list.
        int n = buf.readInt();
        List<Member> members = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Java evaluates constructor arguments left to right, so the reads happen in the order
            // name, rank, online, matching encode.
            members.add(new Member(buf.m_130277_(), buf.m_130277_(), buf.readBoolean()));
        }
        return new PacketGuildSync(name, rank, members);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            List<ClientSaoData.GuildMemberInfo> list = new ArrayList<>();
            for (Member m : members) {
                list.add(new ClientSaoData.GuildMemberInfo(m.name(), m.rank(), m.online()));
            }
            // All three fields are replaced together inside the queued work, after the new list is
            // fully built.
            ClientSaoData.guildName = guildName;
            ClientSaoData.guildRank = rank;
            ClientSaoData.guildMembers = list;
        });
        ctx.get().setPacketHandled(true);
    }
}
