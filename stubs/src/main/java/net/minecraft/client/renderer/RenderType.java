// Stand-in for Minecraft 1.20.1's RenderType: a named way of drawing a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /**
     * Keeps only a name and texture; the game's types also carry render state.
     */
    public static RenderType m_110458_(ResourceLocation tex) { return new RenderType("entity_cutout_no_cull", tex); }
    public static RenderType m_234338_(ResourceLocation tex) { return new RenderType("entity_translucent_emissive", tex); }

    @Override public String toString() { return name + " " + texture; }
}
