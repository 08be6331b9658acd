// Stand-in for Minecraft 1.20.1's EntityType: a factory with a size, and the vanilla types the stand-in world knows.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Knows only five vanilla types, where the game defines all of them, and keeps just a factory,
 * category and size for each.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = reg("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Pig> f_20510_ = reg("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
    public static final EntityType<ItemEntity> f_20461_ = reg("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> f_20548_ = reg("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<Player> f_20532_ = reg("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory; this.category = category; this.width = width; this.height = height;
    }

    private static <T extends Entity> EntityType<T> reg(String id, Builder<T> b) {
        EntityType<T> type = b.m_20712_(id);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }
    public static Optional<EntityType<?>> m_20632_(String id) { return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id))); }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public MobCategory m_20674_() { return category; }
    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    public String m_20675_() {
        ResourceLocation id = m_20613_(this);
        // An unregistered type gives entity.unregistered here, and slashes in the path stay; the
        // game gives entity.unregistered_sadface and turns slashes into dots.
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_20676_() { return Component.m_237115_(m_20675_()); }

    @Override public String toString() { return String.valueOf(m_20613_(this)); }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null, category); }

        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height); }
    }
}
