// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final FoodProperties food;

    public Item(Properties p) { this.maxStackSize = p.maxStackSize; this.food = p.food; }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public boolean m_41472_() { return food != null; }
    public FoodProperties m_41473_() { return food; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_41466_() { return Component.m_237115_(m_5524_()); }

    /**
     * The game's Item prints only the key's path; this prints the whole key, or "null" when the
     * item is unregistered.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        FoodProperties food;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41489_(FoodProperties f) { food = f; return this; }
    }
}
