// Stand-in for Minecraft 1.20.1's ResourceKey (a registry name plus an id).
package net.minecraft.resources;

public class ResourceKey<T> {
    private final ResourceLocation registry, location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    /**
     * Makes a new object per call; Minecraft interns keys, so equal ids share one.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) { return new ResourceKey<>(registry == null ? null : registry.location, location); }
    public ResourceLocation m_135782_() { return location; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
