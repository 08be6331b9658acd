// Stand-in for Minecraft 1.20.1's Heightmap (only its type names).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING }
}
