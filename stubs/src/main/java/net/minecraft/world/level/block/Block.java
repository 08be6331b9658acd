// Stand-in for Minecraft 1.20.1's Block: one state per block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(Properties p) { super(p); this.defaultState = new BlockState(this); }

    public BlockState m_49966_() { return defaultState; }
}
