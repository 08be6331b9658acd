// Stand-in for Minecraft 1.20.1's EntityRendererProvider and its Context, which bakes registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context ctx);

    class Context {
        /** Stand-in only: the layer definitions Forge's RegisterLayerDefinitions event collected. */
        public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

        /** Only the game makes a context, when it builds the renderers. */
        Context() { }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            Supplier<LayerDefinition> def = LAYERS.get(layer);
            if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
            return def.get().m_171564_();
        }
    }
}
