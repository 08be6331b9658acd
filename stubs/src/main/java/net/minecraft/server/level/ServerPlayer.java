// Stand-in for Minecraft 1.20.1's ServerPlayer: chat and action-bar lines go to standard output, and death
// respawns the player at once through the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override public boolean m_20310_(int level) { return f_8924_.m_129944_(m_36316_()) >= level; }
    @Override public void m_213846_(Component message) { Main.print("[" + m_6302_() + "] " + message.getString()); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Main.print("[" + m_6302_() + (actionBar ? " action bar] " : "] ") + message.getString());
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (m_21224_()) Main.print("[server] " + m_6302_() + " died");
    }

    // There is no death screen here: the client asks to respawn as soon as the screen would have shown.
    @Override
    protected void m_6153_() {
        if (++f_20919_ == 60) f_8924_.m_6846_().m_11236_(this, true);
    }
}
