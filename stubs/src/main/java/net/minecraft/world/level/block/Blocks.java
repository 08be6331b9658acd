// Stand-in for Minecraft 1.20.1's Blocks: the few blocks of the stand-in's flat world.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", BlockBehaviour.Properties.m_284310_().air());
    public static final Block f_50069_ = reg("stone", BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_));
    public static final Block f_50493_ = reg("dirt", BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_));
    public static final Block f_50440_ = reg("grass_block", BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_));
    /**
     * Water is a plain Block here with no fluid, unlike the game's liquid water block.
     */
    public static final Block f_49990_ = reg("water", BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283864_));
    public static final Block f_50091_ = reg("crafting_table", BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_));

    private static Block reg(String id, BlockBehaviour.Properties p) {
        Block b = new Block(p);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), b);
        return b;
    }
}
