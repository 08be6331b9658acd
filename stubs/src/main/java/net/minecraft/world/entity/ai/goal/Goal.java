// Stand-in for Minecraft 1.20.1's Goal: the stand-in's mobs register goals but do not run them.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
