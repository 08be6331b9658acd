// Stand-in for Forge 47's RenderLivingEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final LivingEntity entity;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;
    private final int packedLight;

    protected RenderLivingEvent(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        this.entity = entity; this.poseStack = poseStack; this.buffers = buffers; this.packedLight = packedLight;
    }

    /**
     * This returns LivingEntity rather than T, which the game's event returns.
     */
    public LivingEntity getEntity() { return entity; }
    public PoseStack getPoseStack() { return poseStack; }
    public MultiBufferSource getMultiBufferSource() { return buffers; }
    public int getPackedLight() { return packedLight; }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
            super(entity, poseStack, buffers, packedLight);
        }
    }
}
