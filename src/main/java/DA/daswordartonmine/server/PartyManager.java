/*
 * Keeps server-side parties in two static maps: PARTIES gives each member's UUID the shared Party
 * object, and INVITES gives an invited UUID the Party that invited it. The command handlers
 * (create, invite, accept, deny, leave, disband) check their conditions in a fixed order and
 * answer the caller in chat. After create, accept or leave, sync builds one roster of the online
 * members and sends it to each of them. clear sends an empty roster to a player who is out of the
 * party, and the server tick repeats sync for every party once every 20 END ticks.
 */
package DA.daswordartonmine.server;

import static DA.daswordartonmine.server.Players.msg;
import static DA.daswordartonmine.server.Players.name;
import static DA.daswordartonmine.server.Players.online;
import static DA.daswordartonmine.server.Players.tell;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketPartySync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Parties live in memory for the server's life. Members are kept by UUID, not by ServerPlayer,
 * because a respawn replaces the player object.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PartyManager {

    /**
     * Checked when the invite is sent and again on accept, because other invites may fill the
     * party in between. With 8, a party of 7 can still invite, and a party of 8 is refused by both
     * checks.
     */
    public static final int MAX_SIZE = 8;

    /**
     * One Party object is shared by every member's PARTIES entry, so a change to leader or members
     * made through any member's key is seen through all of them.
     */
    private static final class Party {
        /**
         * Not final: leaveParty hands the role to the remaining member at index 0.
         */
        UUID leader;
        // Join order, so the oldest member takes over when the leader leaves.
        final List<UUID> members = new ArrayList<>();

        Party(UUID leader) {
            this.leader = leader;
            members.add(leader);
        }
    }

    /**
     * Every member, leader included, has its own key here pointing at the same Party, so finding a
     * player's party is a single get.
     */
    private static final Map<UUID, Party> PARTIES = new HashMap<>();
    // Invited player -> the party that invited them; one invite per player, the newest wins.
    private static final Map<UUID, Party> INVITES = new HashMap<>();
    /**
     * Counted only in the END phase, because the short-circuit in onServerTick skips the increment
     * otherwise.
     */
    private static int ticks;

    private PartyManager() {
    }

    public static void createParty(ServerPlayer p) {
        // Leaders and members alike have a PARTIES entry, so this refuses anyone already in any
        // party.
        if (PARTIES.containsKey(p.m_20148_())) {
            msg(p, "§c[SAO] You are already in a party.");
            return;
        }
        Party party = new Party(p.m_20148_());
        PARTIES.put(p.m_20148_(), party);
        msg(p, "§a[SAO] Party created. Invite players with /sao party invite <player>.");
        // Sends the one-member roster at once instead of waiting up to a second for the tick
        // resend.
        sync(p.f_8924_, party);
    }

    public static void invitePlayer(ServerPlayer p, ServerPlayer target) {
        // The checks run in this order, so inviting yourself is reported even when you have no
        // party, and fullness is checked only after the target is known to be free.
        Party party = PARTIES.get(p.m_20148_());
        if (target.m_20148_().equals(p.m_20148_())) {
            msg(p, "§c[SAO] You cannot invite yourself.");
        } else if (party == null) {
            msg(p, "§c[SAO] You are not in a party. Create one with /sao party create.");
        } else if (!party.leader.equals(p.m_20148_())) {
            msg(p, "§c[SAO] Only the party leader can invite players.");
        } else if (PARTIES.containsKey(target.m_20148_())) {
            msg(p, "§c[SAO] " + name(target) + " is already in a party.");
        } else if (party.members.size() >= MAX_SIZE) {
            msg(p, "§c[SAO] Your party is full (" + MAX_SIZE + " players).");
        } else {
            // No PARTIES entry is made yet; the target joins only in acceptInvite, which checks
            // again every condition that may have changed since.
            INVITES.put(target.m_20148_(), party);
            msg(p, "§a[SAO] Invited " + name(target) + " to your party.");
            msg(target, "§e[SAO] " + name(p) + " invited you to a party. Type /sao party accept or /sao party deny.");
        }
    }

    public static void acceptInvite(ServerPlayer p) {
        // Checked before the invite is taken out, so a player who is already in a party keeps the
        // pending invite.
        if (PARTIES.containsKey(p.m_20148_())) {
            msg(p, "§c[SAO] You are already in a party.");
            return;
        }
        // The invite is used up whatever the checks below decide, so a refused accept on a stale
        // or full party can't be retried.
        Party party = INVITES.remove(p.m_20148_());
        if (party == null) {
            msg(p, "§c[SAO] You have no party invite.");
        } else if (party.members.isEmpty()) {
            // A disbanded or ended party is emptied, which is how a stale invite is recognised.
            msg(p, "§c[SAO] That party no longer exists.");
        } else if (party.members.size() >= MAX_SIZE) {
            // For example, a party of 7 invites two players; the first accept fills it, and the
            // second accept is refused here.
            msg(p, "§c[SAO] That party is full.");
        } else {
            // Appending keeps join order for succession, and the new PARTIES key points at the
            // same shared Party.
            party.members.add(p.m_20148_());
            PARTIES.put(p.m_20148_(), party);
            // Sent to the updated list, so the joiner sees the message too.
            tell(p.f_8924_, party.members, "§a[SAO] " + name(p) + " joined the party.");
            sync(p.f_8924_, party);
        }
    }

    public static void denyInvite(ServerPlayer p) {
        // The invite is dropped whether or not its party still exists.
        Party party = INVITES.remove(p.m_20148_());
        if (party == null) {
            msg(p, "§c[SAO] You have no party invite.");
            return;
        }
        msg(p, "§a[SAO] Party invite declined.");
        ServerPlayer leader = online(p.f_8924_, party.leader);
        // An emptied member list means the party has gone, so no leader is told. The leader is
        // looked up by UUID and may not be online, in which case online gives null.
        if (leader != null && !party.members.isEmpty()) {
            msg(leader, "§e[SAO] " + name(p) + " declined your party invite.");
        }
    }

    public static void leaveParty(ServerPlayer p) {
        // Removing first means a player with no party shows up as a null result, with nothing
        // changed.
        Party party = PARTIES.remove(p.m_20148_());
        if (party == null) {
            msg(p, "§c[SAO] You are not in a party.");
            return;
        }
        // Keeps the shared list in step with PARTIES. If this empties it, pending invites to the
        // party become stale.
        party.members.remove(p.m_20148_());
        // The leaver is no longer in members, so sync would not reach them; the empty packet wipes
        // their roster.
        clear(p);
        if (party.members.isEmpty()) {
            msg(p, "§a[SAO] You left the party. The party has ended.");
            return;
        }
        msg(p, "§a[SAO] You left the party.");
        tell(p.f_8924_, party.members, "§e[SAO] " + name(p) + " left the party.");
        // members.get(0) is then the longest-standing remaining member. For example, with members
        // [A, B, C] and A leading, A leaves, the list becomes [B, C] and B leads.
        if (party.leader.equals(p.m_20148_())) {
            party.leader = party.members.get(0);
            // The role passes even when the new leader is offline; only the message depends on
            // them being online.
            ServerPlayer heir = online(p.f_8924_, party.leader);
            if (heir != null) {
                msg(heir, "§a[SAO] You are now the party leader.");
            }
        }
        // The remaining online members get the smaller roster.
        sync(p.f_8924_, party);
    }

    public static void disbandParty(ServerPlayer p) {
        // Uses get rather than remove, so a non-leader's entry survives the refusal below.
        Party party = PARTIES.get(p.m_20148_());
        if (party == null) {
            msg(p, "§c[SAO] You are not in a party.");
            return;
        }
        if (!party.leader.equals(p.m_20148_())) {
            msg(p, "§c[SAO] Only the party leader can disband the party.");
            return;
        }
        // Offline members lose their PARTIES entry here but get no message and no clear packet.
        for (UUID id : party.members) {
            PARTIES.remove(id);
            ServerPlayer m = online(p.f_8924_, id);
            if (m != null) {
                msg(m, "§e[SAO] The party was disbanded.");
                clear(m);
            }
        }
        // Must come after the loop, which iterates over this list. The empty list is how
        // acceptInvite and denyInvite recognise invites to this party as stale.
        party.members.clear();
    }

    /**
     * Resends the player's party roster to all of that party's online members, or sends an empty
     * roster if the player has no party.
     */
    public static void syncPartyForServer(ServerPlayer p) {
        Party party = PARTIES.get(p.m_20148_());
        if (party == null) {
            clear(p);
        } else {
            sync(p.f_8924_, party);
        }
    }

    /**
     * Health changes all the time without a party event, so every party is also resent once a
     * second.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // With the short-circuit, ticks rises once per END phase, so sync runs on END ticks 20,
        // 40, 60 and so on.
        if (event.phase != TickEvent.Phase.END || ++ticks % 20 != 0) {
            return;
        }
        // A party appears once per member among the values; Party does not override equals, so the
        // HashSet keeps one per object. A party of 3 is therefore sent once per second, not 3
        // times.
        for (Party party : new HashSet<>(PARTIES.values())) {
            sync(event.getServer(), party);
        }
    }

    /**
     * Offline members are left out of the list: there is no health or level to show for them.
     */
    private static void sync(MinecraftServer server, Party party) {
        // Gathered first, so the roster and the recipients are the same online subset.
        List<ServerPlayer> present = new ArrayList<>();
        for (UUID id : party.members) {
            ServerPlayer m = online(server, id);
            if (m != null) {
                present.add(m);
            }
        }
        List<PacketPartySync.Member> list = new ArrayList<>();
        for (ServerPlayer m : present) {
            // A player whose capability does not resolve is listed at level 1.
            int level = m.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).resolve().map(d -> d.getLevel()).orElse(1);
            list.add(new PacketPartySync.Member(name(m), m.m_21223_() / m.m_21233_(), level, !m.m_6084_()));
        }
        for (ServerPlayer m : present) {
            // Every recipient gets the same list, including their own entry.
            NetworkHandler.sendToPlayer(m, new PacketPartySync(list));
        }
    }

    private static void clear(ServerPlayer p) {
        // An empty roster is how both leaving and disbanding tell a client it has no party.
        NetworkHandler.sendToPlayer(p, new PacketPartySync(List.of()));
    }
}
