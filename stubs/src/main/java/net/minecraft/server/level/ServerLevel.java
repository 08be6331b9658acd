// Stand-in for Minecraft 1.20.1's ServerLevel: ticks entities, item pickup by touch, drowning, particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { super(false, new WorldData()); this.server = server; }

    public MinecraftServer m_7654_() { return server; }

    @Override public List<ServerPlayer> m_6907_() { return data.entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList(); }

    /** Stand-in only: the client's view of this level shares its world data. */
    public WorldData shared() { return data; }

    public void m_8793_(BooleanSupplier hasTime) {
        data.gameTime++;
        for (Entity e : new ArrayList<>(data.entities)) {
            if (e.m_213877_()) continue;
            e.m_8119_();
            if (e instanceof ServerPlayer p && p.m_6084_()) breathe(p);
        }
        for (ServerPlayer p : m_6907_()) {
            if (!p.m_6084_()) continue;
            for (ItemEntity item : m_45976_(ItemEntity.class, p.m_20191_().m_82377_(1.0, 0.5, 1.0))) item.m_6123_(p);
        }
        data.entities.removeIf(Entity::m_213877_);
    }

    // Air runs down by one a tick while the eyes are in water and drowning hurts 2 every 20 ticks at zero.
    private void breathe(Player p) {
        // Only a water block at eye height counts here, and water breathing and creative mode are
        // not checked as Minecraft does.
        boolean underWater = m_8055_(BlockPos.m_274561_(p.m_20185_(), p.m_146892_().f_82480_, p.m_20189_())).m_60734_() == Blocks.f_49990_;
        if (!underWater) { p.m_20301_(Math.min(p.m_6062_(), p.m_20146_() + 4)); return; }
        p.m_20301_(p.m_20146_() - 1);
        if (p.m_20146_() <= -20) { p.m_20301_(0); p.m_6469_(m_269111_().m_269063_(), 2.0F); }
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Main.print(String.format(Locale.ROOT, "[particle] %s %.2f %.2f %.2f x%d", name(type), x, y, z, count));
        // Counts every player; Minecraft counts only players near enough to be sent the particles.
        return m_6907_().size();
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T type, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Without force, players farther than 32 blocks get nothing, as in the game.
        if (!force && player.m_20182_().m_82557_(new net.minecraft.world.phys.Vec3(x, y, z)) > 32 * 32) return false;
        // With force, any distance is sent here; Minecraft still stops at 512 blocks.
        Main.print(String.format(Locale.ROOT, "[particle] %s %.2f %.2f %.2f x%d to %s%s", name(type), x, y, z, count, player.m_6302_(), force ? " forced" : ""));
        return true;
    }

    private static String name(ParticleOptions o) { return String.valueOf(o.m_6012_()); }
}
