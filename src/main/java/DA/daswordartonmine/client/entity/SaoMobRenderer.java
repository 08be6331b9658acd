/*
 * Draws every SaoMobEntity with one shared SaoMobModel baked from the SAO_MOB layer, plus a fixed
 * texture chosen per renderer instance.
 */
package DA.daswordartonmine.client.entity;

import DA.daswordartonmine.common.entity.SaoMobEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SaoMobRenderer extends MobRenderer<SaoMobEntity, SaoMobModel> {

    private final ResourceLocation texture;

    public SaoMobRenderer(EntityRendererProvider.Context ctx, String textureName, float scale) {
        // The 0.5 * scale value passed to the parent constructor is also stored in f_114477_
        // below.
        super(ctx, new SaoMobModel(ctx.m_174023_(SaoModelLayers.SAO_MOB)), 0.5f * scale);
        // Built once; a textureName of "wolf" gives daswordartonmine:textures/entity/wolf.png.
        this.texture = new ResourceLocation("daswordartonmine", "textures/entity/" + textureName + ".png");
        this.f_114477_ = 0.5f * scale;
    }

    @Override
    public ResourceLocation m_5478_(SaoMobEntity entity) {
        // Every entity drawn by this renderer gets the same texture, whatever its state.
        return texture;
    }
}
