// Stand-in for Minecraft 1.20.1's Biome (no content; the key names it).
package net.minecraft.world.level.biome;

public class Biome {
}
