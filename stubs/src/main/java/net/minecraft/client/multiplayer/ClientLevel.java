// Stand-in for Minecraft 1.20.1's ClientLevel: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final MinecraftServer server;

    public ClientLevel(ServerLevel shown) { super(true, shown.shared()); this.server = shown.m_7654_(); }

    /** Leaving the world stops the integrated server, as in single player. */
    public void m_7462_() { server.m_7570_(false); }
}
