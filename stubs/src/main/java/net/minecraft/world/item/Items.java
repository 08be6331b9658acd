// Stand-in for Minecraft 1.20.1's Items: the few vanilla items the stand-in world knows.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_42410_ = reg("apple", new Item(new Item.Properties().m_41489_(food(4, 0.3F))));
    public static final Item f_42406_ = reg("bread", new Item(new Item.Properties().m_41489_(food(5, 0.6F))));
    /**
     * In the game, rotten flesh may also inflict Hunger; this food carries no effect.
     */
    public static final Item f_42583_ = reg("rotten_flesh", new Item(new Item.Properties().m_41489_(food(4, 0.1F))));
    public static final Item f_41905_ = block(Blocks.f_50069_);
    public static final Item f_42329_ = block(Blocks.f_50493_);
    public static final Item f_41960_ = block(Blocks.f_50091_);
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42472_ = armor("diamond_helmet", ArmorItem.Type.HELMET);
    public static final Item f_42473_ = armor("diamond_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final Item f_42474_ = armor("diamond_leggings", ArmorItem.Type.LEGGINGS);
    public static final Item f_42475_ = armor("diamond_boots", ArmorItem.Type.BOOTS);
    /**
     * This shield has no durability, unlike the game's shield.
     */
    public static final Item f_42740_ = reg("shield", new ShieldItem(new Item.Properties()));

    private static FoodProperties food(int n, float s) { return new FoodProperties.Builder().m_38760_(n).m_38758_(s).m_38767_(); }
    private static Item armor(String id, ArmorItem.Type t) { return reg(id, new ArmorItem(ArmorMaterials.DIAMOND, t, new Item.Properties())); }
    private static Item block(Block b) { return reg(ForgeRegistries.BLOCKS.getKey(b).m_135815_(), new BlockItem(b, new Item.Properties())); }

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
