// Stand-in for Minecraft 1.20.1's ClientPacketListener: commands and chat go straight to the integrated server.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.function.Supplier;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final Supplier<ServerPlayer> self;

    public ClientPacketListener(MinecraftServer server, Supplier<ServerPlayer> self) { this.server = server; this.self = self; }

    /**
     * Runs the command on the integrated server at once, where the game sends it to the server as
     * a packet.
     */
    public void m_246623_(String command) {
        ServerPlayer p = self.get();
        Main.print("[" + p.m_6302_() + " ran] /" + command);
        server.m_129892_().m_230957_(new CommandSourceStack(p, p, server.m_129944_(p.m_36316_()), server), command);
    }

    public void m_246175_(String message) { Main.print("[chat] <" + self.get().m_6302_() + "> " + message); }

    public Collection<PlayerInfo> m_105142_() {
        return server.m_6846_().m_11314_().stream().map(p -> new PlayerInfo(p.m_36316_())).toList();
    }
}
