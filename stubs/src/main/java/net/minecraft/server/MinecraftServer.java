// Stand-in for Minecraft 1.20.1's MinecraftServer: the integrated server with one level, its players and commands.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Map<String, Integer> opLevels = new HashMap<>();
    private boolean running = true;
    /** Stand-in only: told when a player object is replaced at respawn, so the client can follow it. */
    public Consumer<ServerPlayer> respawnListener = p -> { };

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public boolean m_129918_() { return running; }
    public int m_129944_(GameProfile profile) { return opLevels.getOrDefault(profile.getName(), 0); }

    /** Stand-in only: the permission level a player name gets (the ops list). */
    public void setOpLevel(String name, int level) { opLevels.put(name, level); }

    public void m_5705_(java.util.function.BooleanSupplier hasTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.m_8793_(hasTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void onRespawn(ServerPlayer p) { respawnListener.accept(p); }

    /**
     * The wait flag is ignored here; the game then blocks until the server thread ends.
     */
    public void m_7570_(boolean wait) {
        if (!running) return;
        running = false;
    }
}
