// Stand-in for Minecraft 1.20.1's PlayerList: logins and respawns with Forge's player events.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_6302_().equalsIgnoreCase(name)) return p;
        return null;
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** Stand-in only: an offline-mode login at the spawn point. */
    public ServerPlayer login(String name, java.util.function.Consumer<ServerPlayer> beforeEvents) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), profile);
        p.m_6034_(0.5, 64, 0.5);
        players.add(p);
        server.m_129783_().m_7967_(p);
        Main.print("[server] " + name + " joined the game");
        beforeEvents.accept(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** A new player object at the spawn point takes the old one's place; Forge's Clone event follows. */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        old.m_146870_();
        old.invalidateCaps();
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
        p.copyFrom(old);
        // Always this fixed point; Minecraft uses the bed or respawn anchor, or else the level's
        // spawn.
        p.m_6034_(0.5, 64, 0.5);
        // Forge's PlayerRespawnEvent is never posted here, unlike Forge, which posts it at the end
        // of respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old));
        players.set(players.indexOf(old), p);
        server.m_129783_().m_7967_(p);
        server.onRespawn(p);
        return p;
    }
}
