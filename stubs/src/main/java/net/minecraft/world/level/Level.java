// Stand-in for Minecraft 1.20.1's Level: a flat world (stone, dirt, grass top at y=63, a small water pool near
// 12 62 12), its entities and game time. The client level shares the server level's world data.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    private static final Holder<Biome> PLAINS = new Holder.Reference<>(new Biome(), ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "plains")));

    /** The blocks, entities and clock that a server level and its client view share. */
    public static class WorldData {
        final Map<BlockPos, BlockState> placed = new HashMap<>();
        final Map<Long, Integer> columnTop = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        public long gameTime;
    }

    public final boolean f_46443_;
    protected final WorldData data;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, WorldData data) { this.f_46443_ = clientSide; this.data = data; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return data.gameTime; }
    public DamageSources m_269111_() { return damageSources; }
    /**
     * The spawn point is fixed here; the game reads it from the level's data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }

    protected static boolean inPool(int x, int z) { return x >= 10 && x <= 14 && z >= 10 && z <= 14; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = data.placed.get(pos);
        if (s != null) return s;
        int y = pos.m_123342_();
        if (inPool(pos.m_123341_(), pos.m_123343_()) && y >= 60 && y <= 63) return Blocks.f_49990_.m_49966_();
        if (y > 63 || y < -64) return Blocks.f_50016_.m_49966_();
        return (y == 63 ? Blocks.f_50440_ : y >= 60 ? Blocks.f_50493_ : Blocks.f_50069_).m_49966_();
    }

    /**
     * Flags are ignored, so no neighbours update, and success is always reported; the game's
     * setBlock returns false outside the build height or when the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        data.placed.put(pos, state);
        data.columnTop.merge(((long) pos.m_123341_() << 32) ^ (pos.m_123343_() & 0xffffffffL), pos.m_123342_(), Math::max);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        Integer top = data.columnTop.get(((long) x << 32) ^ (z & 0xffffffffL));
        int y = Math.max(63, top == null ? 63 : top);
        while (y > -64 && m_8055_(new BlockPos(x, y, z)).m_60795_()) y--;
        return y + 1;
    }

    /**
     * Every position is plains here; the game looks up the biome at the position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return PLAINS; }

    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        data.entities.add(e);
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity e : data.entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : data.entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
        return m_6249_(null, box, cls::isInstance).stream().map(cls::cast).toList();
    }

    /** Stand-in only: every entity now in the level. */
    public List<Entity> allEntities() { return data.entities; }

    public List<? extends Player> m_6907_() { return data.entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList(); }

    /**
     * This only prints a line, and volume, source and the excluded player are ignored; the game's
     * playSound plays the sound to nearby players.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        net.minecraft.client.main.Main.print("[sound] " + sound.m_11660_() + " pitch " + pitch);
    }
}
