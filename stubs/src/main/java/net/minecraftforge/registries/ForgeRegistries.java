// Stand-in for Forge 47's ForgeRegistries: the registries the mod and the stand-in fill.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only four registries exist in this stub, each a plain pair of maps, while Forge provides many
 * more.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = create();
    public static final IForgeRegistry<Block> BLOCKS = create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create();

    private static <V> IForgeRegistry<V> create() {
        return new IForgeRegistry<>() {
            private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
            private final Map<V, ResourceLocation> byValue = new LinkedHashMap<>();
            public ResourceLocation getKey(V v) { return byValue.get(v); }
            public V getValue(ResourceLocation k) { return byKey.get(k); }
            public void register(ResourceLocation k, V v) {
                if (byKey.containsKey(k)) throw new IllegalStateException("Duplicate registration " + k);
                byKey.put(k, v); byValue.put(v, k);
            }
        };
    }
}
