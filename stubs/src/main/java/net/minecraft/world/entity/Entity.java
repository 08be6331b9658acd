// Stand-in for Minecraft 1.20.1's Entity: position, look, box, removal, Forge's persistent data and capabilities.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements CommandSource, ICapabilityProvider {
    private static int nextId = 1;

    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    private int airSupply = 300;
    private CompoundTag persistentData;
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    private boolean capsValid = true;
    public int f_19797_;
    public int f_19802_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.addAll(event.getCapabilities().values());
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146907_() { return (int) Math.floor(z); }
    /**
     * Only the fields change here; Minecraft also updates the bounding box and the block and chunk
     * position it tracks.
     */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    public void m_146926_(float v) { xRot = v; }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }
    public float m_20192_() { return m_20206_() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
    public AABB m_20191_() { double w = m_20205_() / 2; return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w); }
    public float m_20270_(Entity o) { return (float) Math.sqrt(m_20280_(o)); }
    public double m_20280_(Entity o) { return m_20182_().m_82557_(o.m_20182_()); }

    public int m_20146_() { return airSupply; }
    public int m_6062_() { return 300; }
    public void m_20301_(int air) { airSupply = air; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    /**
     * Kill only calls hurt here, so an entity whose hurt does nothing is never removed;
     * Minecraft's Entity.kill removes it.
     */
    public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_20310_(int level) { return false; }
    public void m_6123_(Player player) { }
    public void m_8119_() { f_19797_++; }

    /**
     * There are no custom names here; Minecraft returns the custom name when one is set.
     */
    public Component m_7755_() { return type.m_20676_(); }
    @Override public void m_213846_(Component message) { }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider p : capabilities) {
            LazyOptional<T> found = p.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
}
