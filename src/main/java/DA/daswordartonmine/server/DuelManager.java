/*
 * Keeps pending duel challenges in one static map from target UUID to challenger UUID and reports
 * every outcome in chat. sendDuelRequest stores an entry only after its checks pass, then tells
 * the target's client to show the request. cancelDuel removes every entry the caller made,
 * messages each online target, and tells that target's client to drop the request.
 */
package DA.daswordartonmine.server;

import static DA.daswordartonmine.server.Players.msg;
import static DA.daswordartonmine.server.Players.name;
import static DA.daswordartonmine.server.Players.online;

import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.common.network.PacketDuelRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Pending duel requests, kept in memory. Only requests live here: answering one is left to the
 * client interface, as /sao duel accept and deny say.
 */
public final class DuelManager {

    // Target -> challenger: a target holds at most one pending request.
    private static final Map<UUID, UUID> REQUESTS = new HashMap<>();

    private DuelManager() {
    }

    public static void sendDuelRequest(ServerPlayer challenger, ServerPlayer target) {
        // Read once before the checks, so the same lookup answers both the repeat case and the
        // busy case.
        UUID pending = REQUESTS.get(target.m_20148_());
        if (target.m_20148_().equals(challenger.m_20148_())) {
            msg(challenger, "§c[SAO] You cannot challenge yourself.");
        } else if (challenger.m_20148_().equals(pending)) {
            msg(challenger, "§c[SAO] You already challenged " + name(target) + ".");
        } else if (pending != null) {
            msg(challenger, "§c[SAO] " + name(target) + " already has a pending duel request.");
        } else {
            REQUESTS.put(target.m_20148_(), challenger.m_20148_());
            msg(challenger, "§a[SAO] Duel request sent to " + name(target) + ". /sao duel cancel withdraws it.");
            msg(target, "§e[SAO] " + name(challenger) + " challenges you to a duel!");
            // true raises the request on the target's client; cancelDuel sends the same name with
            // false to take it down.
            NetworkHandler.sendToPlayer(target, new PacketDuelRequest(name(challenger), true));
        }
    }

    /**
     * Withdraws every request the player sent; each target is told and its client cleared.
     */
    public static void cancelDuel(ServerPlayer p) {
        // Targets are collected first and removed afterwards, because removing from a HashMap
        // inside its own forEach throws ConcurrentModificationException.
        List<UUID> targets = new ArrayList<>();
        REQUESTS.forEach((target, challenger) -> {
            if (challenger.equals(p.m_20148_())) {
                targets.add(target);
            }
        });
        if (targets.isEmpty()) {
            msg(p, "§c[SAO] You have no pending duel request.");
            return;
        }
        for (UUID id : targets) {
            REQUESTS.remove(id);
            // An offline target gets no message or packet, but its entry was already removed
            // above.
            ServerPlayer target = online(p.f_8924_, id);
            if (target != null) {
                msg(target, "§e[SAO] " + name(p) + " withdrew their duel request.");
                NetworkHandler.sendToPlayer(target, new PacketDuelRequest(name(p), false));
            }
        }
        msg(p, "§a[SAO] Duel request withdrawn.");
    }
}
