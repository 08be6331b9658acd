package DA.daswordartonmine.server;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The chat and lookup steps the party, guild, friend and duel managers share.
 */
final class Players {
    private Players() {
    }

    /**
     * Callers treat a null result as the player being offline.
     */
    static ServerPlayer online(MinecraftServer server, UUID id) {
        return server.m_6846_().m_11259_(id);
    }

    static String name(ServerPlayer p) {
        return p.m_7755_().getString();
    }

    static void msg(ServerPlayer p, String text) {
        p.m_213846_(Component.m_237113_(text));
    }

    /** Offline members are skipped; they see nothing of what happened while they were away. */
    static void tell(MinecraftServer server, Collection<UUID> ids, String text) {
        // Order follows the collection, which for a party is join order.
        for (UUID id : ids) {
            ServerPlayer m = online(server, id);
            if (m != null) {
                msg(m, text);
            }
        }
    }
}
