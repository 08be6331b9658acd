/*
 * Draws, after each living entity renders on the client, a floating health bar and a coloured
 * cursor above it. onRenderLiving returns early for entities whose m_6084_ is false, for the
 * client's own f_91074_, and for entities whose m_20270_ exceeds 24.0. It then derives the health
 * fraction and passes the event's pose stack and buffer source to renderHealthBar and
 * renderCursor, each gated by its SaoConfig flag; the bar is also checked against the blacklist.
 * Both renderers push the stack, lift above the entity height, apply the same two rotations, and
 * emit one quad per texture through drawTexturedQuad before popping.
 */
package DA.daswordartonmine.client.hud;

import DA.daswordartonmine.common.config.SaoConfig;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Registered on the Forge event bus for the client distribution only, so these handlers never run
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EntityHealthBarRenderer {

    private static final ResourceLocation ENTITY_BAR = new ResourceLocation("daswordartonmine", "textures/gui/entity_bar.png");
    private static final ResourceLocation HEALTH_FILL = new ResourceLocation("daswordartonmine", "textures/gui/health_bar_base.png");
    private static final ResourceLocation CURSOR_TEX = new ResourceLocation("daswordartonmine", "textures/gui/cursor.png");

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_6084_()) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || entity == mc.f_91074_) return;

        if (mc.f_91074_.m_20270_(entity) > 24.0) return;

        float maxHp = entity.m_21233_();
        // Prevents dividing by a zero or negative maximum.
        if (maxHp <= 0) return;

        float hp = entity.m_21223_();
        // Example: 5 of 20 gives 0.25. Overheal or negative health is bounded to 0..1 by
        // Mth.m_14036_.
        float hpRatio = Mth.m_14036_(hp / maxHp, 0.0F, 1.0F);

        PoseStack stack = event.getPoseStack();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        int light = event.getPackedLight();
        float entityHeight = entity.m_20206_();

        // Monsters get type 0, drawn red. Every other entity gets 2, which takes the green default
        // branch in renderCursor.
        int cursorType = (entity instanceof Monster) ? 0 :
                (entity instanceof Player) ? 2 : 2;

        if (SaoConfig.ENABLE_ENTITY_HEALTH_BARS.get() && shouldRenderHealthBar(entity))
            renderHealthBar(stack, bufferSource, entityHeight, hpRatio, light);

        if (SaoConfig.ENABLE_ENTITY_CURSORS.get())
            renderCursor(stack, bufferSource, entityHeight, cursorType);
    }

    /**
     * Rules are trimmed and lower-cased; null or blank rules are skipped. "*" hides every bar.
     * "namespace:*" hides every entity in that namespace. Any other rule matches the exact
     * registry id or a substring of the display name or class name. Example: "zombie" matches any
     * entity whose display name contains zombie, even though the id is "minecraft:zombie".
     */
    private static boolean shouldRenderHealthBar(LivingEntity entity) {
        ResourceLocation id = EntityType.m_20613_(entity.m_6095_());
        String entityId = id == null ? "" : id.toString().toLowerCase(Locale.ROOT);
        String namespace = id == null ? "" : id.m_135827_().toLowerCase(Locale.ROOT);
        String name = entity.m_7755_().getString().toLowerCase(Locale.ROOT);
        String className = entity.getClass().getName().toLowerCase(Locale.ROOT);

        for (String raw : SaoConfig.ENTITY_HEALTH_BAR_BLACKLIST.get()) {
            if (raw == null)
                continue;
            String rule = raw.trim().toLowerCase(Locale.ROOT);
            if (rule.isEmpty())
                continue;
            if (rule.equals("*"))
                return false;
            if (rule.endsWith(":*") && namespace.equals(rule.substring(0, rule.length() - 2)))
                return false;
            if (entityId.equals(rule) || name.contains(rule) || className.contains(rule))
                return false;
        }

        return true;
    }

    private static void renderCursor(PoseStack stack, MultiBufferSource bufferSource,
                                     float entityHeight, int cursorType) {
        stack.m_85836_();
        // The cursor sits 0.88 above the entity height, which is 0.63 higher than the health bar's
        // 0.25 offset, so the two never overlap.
        stack.m_85837_(0.0, entityHeight + 0.88f, 0.0);

        Minecraft mc = Minecraft.m_91087_();
        stack.m_252781_(mc.m_91290_().m_253208_());
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        float halfWidth = 0.115f;
        float halfHeight = 0.230f;

        // Alpha is fixed at 255. Only the RGB triple depends on cursorType.
        int r, g, b, a = 255;
        switch (cursorType) {
            case 0 -> {
                r = 255;
                g = 35;
                b = 35;
            }
            case 1 -> {
                r = 255;
                g = 185;
                b = 25;
            }
            default -> {
                r = 35;
                g = 255;
                b = 70;
            }
        }

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110458_(CURSOR_TEX));
        Matrix4f mat = stack.m_85850_().m_252922_();

        // A fixed packed light 0xF000F0 is used instead of the event's light value, and z 0.004
        // pushes the quad slightly forward.
        drawTexturedQuad(consumer, mat, -halfWidth, halfWidth, -halfHeight, halfHeight,
                0.004f, 0f, 1f, 0f, 1f, r, g, b, a, 0xF000F0);

        stack.m_85849_();
    }

    private static void renderHealthBar(PoseStack stack, MultiBufferSource bufferSource,
                                        float entityHeight, float hpRatio, int light) {
        stack.m_85836_();

        stack.m_85837_(0.0, entityHeight + 0.25f, 0.0);

        Minecraft mc = Minecraft.m_91087_();
        stack.m_252781_(mc.m_91290_().m_253208_());
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        // These are half-extents: the background spans -0.8..0.8 by -0.08..0.08.
        float barWidth = 0.8f;
        float barHeight = 0.08f;

        Matrix4f mat = stack.m_85850_().m_252922_();

        VertexConsumer bgConsumer = bufferSource.m_6299_(RenderType.m_234338_(ENTITY_BAR));
        drawTexturedQuad(bgConsumer, mat, -barWidth, barWidth, -barHeight, barHeight,
                0f, 0f, 1f, 0f, 1f, 200, 200, 200, 200, light);

        // Near-zero health draws no fill, only the background.
        if (hpRatio > 0.001f) {
            float fillWidth = barWidth * hpRatio;

            int r, g, b;
            // Above half is green, above a quarter up to half is amber, and a quarter or less is
            // red; exactly 0.5 falls into amber.
            if (hpRatio > 0.5f) {
                r = 50;
                g = 255;
                b = 50;
            } else if (hpRatio > 0.25f) {
                r = 255;
                g = 200;
                b = 30;
            } else {
                r = 255;
                g = 50;
                b = 50;
            }

            VertexConsumer fillConsumer = bufferSource.m_6299_(RenderType.m_234338_(HEALTH_FILL));
            // The fill grows from the left edge. At ratio 0.5 it spans -0.8 to 0.0, and u runs 0
            // to 0.5, so the texture is cropped rather than stretched. It is 70% as tall and sits
            // at z 0.001, in front of the background.
            drawTexturedQuad(fillConsumer, mat,
                    -barWidth, -barWidth + fillWidth * 2,
                    -barHeight * 0.7f, barHeight * 0.7f,
                    0.001f, 0f, hpRatio, 0f, 1f, r, g, b, 230, light);
        }

        stack.m_85849_();
    }

    private static void drawTexturedQuad(VertexConsumer consumer, Matrix4f mat,
                                         float x1, float x2, float y1, float y2,
                                         float z, float u1, float u2, float v1, float v2,
                                         int r, int g, int b, int a, int light) {
        // Emits the four corners in the order (x1,y1), (x1,y2), (x2,y2), (x2,y1), mapping y1 to v2
        // and y2 to v1. Every vertex gets the same colour, the same overlay and light values, and
        // normal (0,0,1).
        consumer.m_252986_(mat, x1, y1, z).m_6122_(r, g, b, a)
                .m_7421_(u1, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_5601_(0f, 0f, 1f).m_5752_();
        consumer.m_252986_(mat, x1, y2, z).m_6122_(r, g, b, a)
                .m_7421_(u1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_5601_(0f, 0f, 1f).m_5752_();
        consumer.m_252986_(mat, x2, y2, z).m_6122_(r, g, b, a)
                .m_7421_(u2, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_5601_(0f, 0f, 1f).m_5752_();
        consumer.m_252986_(mat, x2, y1, z).m_6122_(r, g, b, a)
                .m_7421_(u2, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light)
                .m_5601_(0f, 0f, 1f).m_5752_();
    }
}
