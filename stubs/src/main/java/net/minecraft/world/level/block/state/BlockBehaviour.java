// Stand-in for Minecraft 1.20.1's BlockBehaviour and its Properties and BlockStateBase.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties p) { this.properties = p; }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean air;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor c) { mapColor = c; return this; }
        /** Stand-in only: marks the air block. */
        public Properties air() { air = true; return this; }
    }

    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) { this.block = block; }

        public Block m_60734_() { return block; }
        public boolean m_60795_() { return ((BlockBehaviour) block).properties.air; }
        public MapColor m_284242_(BlockGetter level, BlockPos pos) { return ((BlockBehaviour) block).properties.mapColor; }
    }
}
