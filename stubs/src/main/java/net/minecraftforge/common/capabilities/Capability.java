// Stand-in for Forge 47's Capability: a key for attached data, one per type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {}
