// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, where, and at what permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final CommandSource source;
    private final Entity entity;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, Entity entity, int permissionLevel, MinecraftServer server) {
        this.source = source; this.entity = entity; this.permissionLevel = permissionLevel; this.server = server;
    }

    public Entity m_81373_() { return entity; }
    public MinecraftServer m_81377_() { return server; }
    /**
     * Always the server's overworld here; the game returns the level the source is in.
     */
    public ServerLevel m_81372_() { return server.m_129783_(); }
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw CommandSyntaxException.create("A player is required to run this command here");
    }

    // Other online operators see the feedback as the game's grey "[Name: text]" line.
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component c = message.get();
        source.m_213846_(c);
        // No gamerule or silent check and no console log here, unlike the game.
        if (!allowLogging) return;
        for (ServerPlayer op : server.m_6846_().m_11314_()) {
            if ((entity == null || !op.m_20148_().equals(entity.m_20148_())) && op.m_20310_(2)) op.m_213846_(Component.m_237113_("[" + (entity == null ? "Server" : entity.m_7755_().getString()) + ": " + c.getString() + "]"));
        }
    }

    public void m_81352_(Component message) { source.m_213846_(Component.m_237113_("§c" + message.getString())); }
}
