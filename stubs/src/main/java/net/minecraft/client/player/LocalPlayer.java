// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's copy of its server player, sharing the inventory and
// food and copying position, look, health, air, effects and permission each tick.
package net.minecraft.client.player;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;
    private ServerPlayer serverPlayer;
    private float seenYaw, seenPitch;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_());
        this.f_108617_ = connection;
        follow(serverPlayer);
    }

    /** Stand-in only: takes over the server player's state (again after a respawn replaced it). */
    public void follow(ServerPlayer p) {
        serverPlayer = p;
        copyFrom(p);
        m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_());
        sync();
    }

    /**
     * Stand-in only: the per-tick exchange with the server. The client owns its look, as in the game, unless the
     * server turned the player (a teleport) since the last exchange.
     */
    public void sync() {
        m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        if (serverPlayer.m_146908_() != seenYaw || serverPlayer.m_146909_() != seenPitch) { m_146922_(serverPlayer.m_146908_()); m_146926_(serverPlayer.m_146909_()); }
        serverPlayer.m_146922_(m_146908_());
        serverPlayer.m_146926_(m_146909_());
        seenYaw = m_146908_();
        seenPitch = m_146909_();
        m_21153_(serverPlayer.m_21223_());
        m_20301_(serverPlayer.m_20146_());
        m_21220_().clear();
        for (MobEffectInstance e : serverPlayer.m_21220_()) m_7292_(e);
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    /**
     * Defers to the server player; the game's LocalPlayer checks a level the server sent it.
     */
    @Override public boolean m_20310_(int level) { return serverPlayer.m_20310_(level); }
    @Override public void m_213846_(Component message) { Main.print("[" + m_6302_() + "] " + message.getString()); }
    @Override public void m_5661_(Component message, boolean actionBar) { Main.print("[" + m_6302_() + (actionBar ? " action bar] " : "] ") + message.getString()); }
}
