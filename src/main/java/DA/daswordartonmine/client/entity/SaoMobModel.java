package DA.daswordartonmine.client.entity;

import DA.daswordartonmine.common.entity.SaoMobEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * A plain humanoid body for every SAO mob; the renderers only change the texture and scale.
 */
public class SaoMobModel extends HumanoidModel<SaoMobEntity> {

    /**
     * The root must be baked from createBodyLayer, because HumanoidModel looks up its named parts
     * in it.
     */
    public SaoMobModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // The vanilla humanoid mesh on a 64x64 texture, the layout of player and zombie skins.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        // 64 by 64 has to match the size of every SAO mob texture, or the UVs land in the wrong
        // place.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
