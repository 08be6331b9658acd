/*
 * Maps each player's UUID to an insertion-ordered map of friend UUIDs and names. addFriend creates
 * the caller's list on first use and refuses self or duplicates. removeFriend and listFriends only
 * read an existing list; listFriends looks up each friend's online state at call time.
 */
package DA.daswordartonmine.server;

import static DA.daswordartonmine.server.Players.msg;
import static DA.daswordartonmine.server.Players.name;
import static DA.daswordartonmine.server.Players.online;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Friend lists live in memory for the server's life. A list is one-way: adding someone does not
 * put you on theirs. Names are kept so offline friends can still be listed.
 */
public final class FriendManager {

    private static final Map<UUID, Map<UUID, String>> FRIENDS = new HashMap<>();

    private FriendManager() {
    }

    public static void addFriend(ServerPlayer p, ServerPlayer target) {
        Map<UUID, String> list = FRIENDS.computeIfAbsent(p.m_20148_(), k -> new LinkedHashMap<>());
        if (target.m_20148_().equals(p.m_20148_())) {
            msg(p, "§c[SAO] You cannot add yourself as a friend.");
        } else if (list.containsKey(target.m_20148_())) {
            msg(p, "§c[SAO] " + name(target) + " is already your friend.");
        } else {
            list.put(target.m_20148_(), name(target));
            msg(p, "§a[SAO] " + name(target) + " added to your friends.");
            msg(target, "§e[SAO] " + name(p) + " added you as a friend.");
        }
    }

    public static void removeFriend(ServerPlayer p, ServerPlayer target) {
        Map<UUID, String> list = FRIENDS.get(p.m_20148_());
        // remove returns null when the UUID was absent, so a missing list and a missing entry give
        // the same reply.
        if (list == null || list.remove(target.m_20148_()) == null) {
            msg(p, "§c[SAO] " + name(target) + " is not on your friend list.");
        } else {
            msg(p, "§a[SAO] " + name(target) + " removed from your friends.");
        }
    }

    public static void listFriends(ServerPlayer p) {
        // An immutable empty map covers a player who never added anyone, without creating a list
        // for them.
        Map<UUID, String> list = FRIENDS.getOrDefault(p.m_20148_(), Map.of());
        if (list.isEmpty()) {
            msg(p, "§6[SAO] Your friend list is empty. Add friends with /sao friend add <player>.");
            return;
        }
        msg(p, "§6[SAO] Friends (" + list.size() + "):");
        for (Map.Entry<UUID, String> e : list.entrySet()) {
            // Status is looked up on every listing, so it shows who is online now, not at the time
            // of adding.
            boolean online = online(p.f_8924_, e.getKey()) != null;
            msg(p, "§6[SAO]  " + e.getValue() + " - " + (online ? "§aonline" : "§7offline"));
        }
    }
}
