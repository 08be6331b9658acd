/*
 * Declares the single model layer, daswordartonmine:sao_mob with layer "main", that SaoMobRenderer
 * bakes its model from.
 */
package DA.daswordartonmine.client.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class SaoModelLayers {

    public static final ModelLayerLocation SAO_MOB =
            new ModelLayerLocation(new ResourceLocation("daswordartonmine", "sao_mob"), "main");
}
