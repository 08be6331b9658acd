/*
 * Holds each guild in two static maps: GUILDS from the lower-cased name to the guild, and MEMBERS
 * from a member's UUID to that guild. add and remove keep MEMBERS in step with each guild's ranks
 * and names. Each command finds the caller's guild through MEMBERS, runs its checks in order and
 * replies with the first that fails, then changes the maps and calls sync. When the last member
 * leaves, the guild is deleted; when a Leader leaves, the first officer by join order takes over,
 * else the first member.
 */
package DA.daswordartonmine.server;

import static DA.daswordartonmine.server.Players.msg;
import static DA.daswordartonmine.server.Players.name;
import static DA.daswordartonmine.server.Players.online;
import static DA.daswordartonmine.server.Players.tell;

import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketGuildSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Guilds live in memory for the server's life. Members are kept by UUID with the name they had
 * when they joined, so offline members can still be listed, promoted or kicked by name.
 */
public final class GuildManager {

    /**
     * kick compares ordinals, so the declaration order Leader, Officer, Member carries meaning and
     * must not change.
     */
    public enum Rank {
        LEADER("Leader"), OFFICER("Officer"), MEMBER("Member");

        /**
         * Chat lines and sync packets show this label, not the constant's name.
         */
        final String label;

        Rank(String label) {
            this.label = label;
        }
    }

    private static final class Guild {
        /**
         * Kept in its original case for display; the GUILDS key is the lower-cased form.
         */
        final String name;
        // Join order, so the oldest officer, else the oldest member, takes over from a leader who leaves.
        final Map<UUID, Rank> ranks = new LinkedHashMap<>();
        /**
         * Join-time names keyed by the same UUIDs as ranks; find searches these values.
         */
        final Map<UUID, String> names = new HashMap<>();

        Guild(String name) {
            this.name = name;
        }
    }

    // Keyed by the lower-case name, so "Knights" and "knights" are the same guild.
    private static final Map<String, Guild> GUILDS = new HashMap<>();
    /**
     * A player has an entry here exactly while they are in a guild's ranks, which is how create
     * and join refuse a second guild.
     */
    private static final Map<UUID, Guild> MEMBERS = new HashMap<>();

    private GuildManager() {
    }

    public static void createGuild(ServerPlayer p, String name) {
        // Trimmed before the checks, so " Knights " is stored as "Knights" under the key
        // "knights", and a name of only spaces is refused.
        String n = name.trim();
        Guild current = MEMBERS.get(p.m_20148_());
        if (current != null) {
            msg(p, "§c[SAO] You are already a member of " + current.name + ".");
        } else if (n.isEmpty()) {
            msg(p, "§c[SAO] The guild needs a name.");
        } else if (GUILDS.containsKey(key(n))) {
            msg(p, "§c[SAO] The guild name " + n + " is already taken.");
        } else {
            Guild g = new Guild(n);
            GUILDS.put(key(n), g);
            add(g, p, Rank.LEADER);
            msg(p, "§a[SAO] Guild " + n + " created. You are its Leader.");
            sync(p.f_8924_, g);
        }
    }

    public static void joinGuild(ServerPlayer p, String name) {
        Guild current = MEMBERS.get(p.m_20148_());
        // Looked up through key, so any casing of an existing guild name matches.
        Guild g = GUILDS.get(key(name.trim()));
        if (current != null) {
            msg(p, "§c[SAO] You are already a member of " + current.name + ".");
        } else if (g == null) {
            msg(p, "§c[SAO] Unknown guild: " + name.trim());
        } else {
            add(g, p, Rank.MEMBER);
            // The joiner is added before the announcement, so they receive it as well.
            tell(p.f_8924_, g.ranks.keySet(), "§a[SAO] " + name(p) + " joined the guild " + g.name + ".");
            sync(p.f_8924_, g);
        }
    }

    public static void leaveGuild(ServerPlayer p) {
        Guild g = MEMBERS.get(p.m_20148_());
        if (g == null) {
            msg(p, "§c[SAO] You are not in a guild.");
            return;
        }
        // Removed before the heir search, so the leaver can't be picked; remove hands back the
        // rank they held.
        Rank rank = remove(g, p.m_20148_());
        // The leaver's client is emptied here, because the sync at the end reaches only remaining
        // members.
        clear(p);
        if (g.ranks.isEmpty()) {
            // With ranks empty, no MEMBERS entry points at this guild any more, so dropping it
            // from GUILDS frees the name.
            GUILDS.remove(key(g.name));
            msg(p, "§a[SAO] You left " + g.name + ". The guild has been dissolved.");
            return;
        }
        msg(p, "§a[SAO] You left the guild " + g.name + ".");
        tell(p.f_8924_, g.ranks.keySet(), "§e[SAO] " + name(p) + " left the guild.");
        if (rank == Rank.LEADER) {
            // Picks the first OFFICER in join order, else the first remaining key; ranks is not
            // empty, because that case returned above. Example: join order Leader, Member A,
            // Officer B gives the lead to B.
            UUID heir = g.ranks.entrySet().stream().filter(e -> e.getValue() == Rank.OFFICER)
                    .map(Map.Entry::getKey).findFirst().orElse(g.ranks.keySet().iterator().next());
            g.ranks.put(heir, Rank.LEADER);
            tell(p.f_8924_, g.ranks.keySet(), "§e[SAO] " + g.names.get(heir) + " is now the guild Leader.");
        }
        sync(p.f_8924_, g);
    }

    public static void guildInfo(ServerPlayer p) {
        Guild g = MEMBERS.get(p.m_20148_());
        if (g == null) {
            msg(p, "§c[SAO] You are not in a guild.");
            return;
        }
        // A guild found through MEMBERS always holds the caller's rank, since add and remove
        // change both maps together.
        msg(p, "§6[SAO] Guild: " + g.name + " | Your rank: " + g.ranks.get(p.m_20148_()).label + " | Members: " + g.ranks.size());
        for (Map.Entry<UUID, Rank> e : g.ranks.entrySet()) {
            String status = online(p.f_8924_, e.getKey()) != null ? "online" : "offline";
            msg(p, "§6[SAO]  " + g.names.get(e.getKey()) + " - " + e.getValue().label + " (" + status + ")");
        }
    }

    /**
     * No chat here: the menu sends this on its own each time the guild view opens, and the
     * answer is the guild shown in the menu.
     */
    public static void syncGuild(ServerPlayer p) {
        Guild g = MEMBERS.get(p.m_20148_());
        if (g == null) {
            // An empty name, rank and list is how the client is told there is no guild.
            clear(p);
        } else {
            sync(p.f_8924_, g);
        }
    }

    public static void promote(ServerPlayer p, String name) {
        Guild g = MEMBERS.get(p.m_20148_());
        // find runs only when the caller has a guild; the chain below still tests g first.
        UUID target = g == null ? null : find(g, name);
        if (g == null) {
            msg(p, "§c[SAO] You are not in a guild.");
        } else if (g.ranks.get(p.m_20148_()) != Rank.LEADER) {
            msg(p, "§c[SAO] Only the guild Leader can promote members.");
        } else if (target == null) {
            msg(p, "§c[SAO] " + name.trim() + " is not a member of " + g.name + ".");
        } else if (g.ranks.get(target) != Rank.MEMBER) {
            msg(p, "§c[SAO] " + g.names.get(target) + " is already " + g.ranks.get(target).label + ".");
        } else {
            g.ranks.put(target, Rank.OFFICER);
            tell(p.f_8924_, g.ranks.keySet(), "§a[SAO] " + g.names.get(target) + " was promoted to Officer.");
            sync(p.f_8924_, g);
        }
    }

    public static void demote(ServerPlayer p, String name) {
        Guild g = MEMBERS.get(p.m_20148_());
        UUID target = g == null ? null : find(g, name);
        if (g == null) {
            msg(p, "§c[SAO] You are not in a guild.");
        } else if (g.ranks.get(p.m_20148_()) != Rank.LEADER) {
            msg(p, "§c[SAO] Only the guild Leader can demote members.");
        } else if (target == null) {
            msg(p, "§c[SAO] " + name.trim() + " is not a member of " + g.name + ".");
        } else if (g.ranks.get(target) != Rank.OFFICER) {
            msg(p, "§c[SAO] " + g.names.get(target) + " is not an Officer.");
        } else {
            g.ranks.put(target, Rank.MEMBER);
            tell(p.f_8924_, g.ranks.keySet(), "§e[SAO] " + g.names.get(target) + " was demoted to Member.");
            sync(p.f_8924_, g);
        }
    }

    public static void kick(ServerPlayer p, String name) {
        Guild g = MEMBERS.get(p.m_20148_());
        UUID target = g == null ? null : find(g, name);
        if (g == null) {
            msg(p, "§c[SAO] You are not in a guild.");
        } else if (g.ranks.get(p.m_20148_()) == Rank.MEMBER) {
            msg(p, "§c[SAO] Only the Leader and Officers can kick members.");
        } else if (target == null) {
            msg(p, "§c[SAO] " + name.trim() + " is not a member of " + g.name + ".");
        } else if (g.ranks.get(target).ordinal() <= g.ranks.get(p.m_20148_()).ordinal()) {
            // Enum order is Leader, Officer, Member, so a higher ordinal is a lower rank; this
            // also refuses kicking yourself.
            msg(p, "§c[SAO] You can only kick members of a lower rank.");
        } else {
            // Read before remove deletes the entry from names.
            String targetName = g.names.get(target);
            remove(g, target);
            // An online target is told and its client emptied; an offline one is only dropped from
            // the maps.
            ServerPlayer kicked = online(p.f_8924_, target);
            if (kicked != null) {
                msg(kicked, "§c[SAO] You were kicked from the guild " + g.name + " by " + name(p) + ".");
                clear(kicked);
            }
            // Sent after removal, so the kicked player is not among the recipients.
            tell(p.f_8924_, g.ranks.keySet(), "§e[SAO] " + targetName + " was kicked from the guild by " + name(p) + ".");
            sync(p.f_8924_, g);
        }
    }

    private static void add(Guild g, ServerPlayer p, Rank rank) {
        g.ranks.put(p.m_20148_(), rank);
        g.names.put(p.m_20148_(), name(p));
        MEMBERS.put(p.m_20148_(), g);
    }

    /**
     * Returns the rank the member held, or null if the UUID was not in ranks.
     */
    private static Rank remove(Guild g, UUID id) {
        MEMBERS.remove(id);
        g.names.remove(id);
        return g.ranks.remove(id);
    }

    private static UUID find(Guild g, String name) {
        for (Map.Entry<UUID, String> e : g.names.entrySet()) {
            // The query is trimmed and compared ignoring case with the stored join-time names; the
            // first match found is returned.
            if (e.getValue().equalsIgnoreCase(name.trim())) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Each online member gets the same member list with their own rank.
     */
    private static void sync(MinecraftServer server, Guild g) {
        // Built once in join order with each member's current online flag, then shared by every
        // packet below.
        List<PacketGuildSync.Member> list = new ArrayList<>();
        for (Map.Entry<UUID, Rank> e : g.ranks.entrySet()) {
            list.add(new PacketGuildSync.Member(g.names.get(e.getKey()), e.getValue().label, online(server, e.getKey()) != null));
        }
        // Offline members get no packet; syncGuild sends them the guild when they next ask for it.
        for (Map.Entry<UUID, Rank> e : g.ranks.entrySet()) {
            ServerPlayer m = online(server, e.getKey());
            if (m != null) {
                NetworkHandler.sendToPlayer(m, new PacketGuildSync(g.name, e.getValue().label, list));
            }
        }
    }

    private static void clear(ServerPlayer p) {
        NetworkHandler.sendToPlayer(p, new PacketGuildSync("", "", List.of()));
    }

    /**
     * Locale.ROOT keeps case folding the same whatever the server's default locale, so "KNIGHTS"
     * always maps to "knights".
     */
    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }
}
