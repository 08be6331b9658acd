package DA.daswordartonmine.client;

import DA.daswordartonmine.client.entity.SaoMobModel;
import DA.daswordartonmine.client.entity.SaoModelLayers;
import DA.daswordartonmine.client.hud.HudOverlay;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Client registrations made once at start on the mod bus. The key mappings live here; the Forge
 * bus side reads them every tick.
 */
@Mod.EventBusSubscriber(modid = "daswordartonmine", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * The heading of the controls list; each mapping name below is a translation key as well.
     */
    private static final String CATEGORY = "key.categories.daswordartonmine";

    /**
     * These are only the default keys. Players can rebind them, so code should poll the mappings,
     * never the GLFW codes.
     */
    public static final KeyMapping MENU = new KeyMapping("key.daswordartonmine.menu", GLFW.GLFW_KEY_M, CATEGORY);
    public static final KeyMapping SKILL_BIND = new KeyMapping("key.daswordartonmine.skill_bind", GLFW.GLFW_KEY_K, CATEGORY);
    /** Skill slots 0 to 3, in the order the skill bind screen shows them: R V B N. */
    public static final KeyMapping[] SKILL_SLOTS = {
        new KeyMapping("key.daswordartonmine.skill_1", GLFW.GLFW_KEY_R, CATEGORY),
        new KeyMapping("key.daswordartonmine.skill_2", GLFW.GLFW_KEY_V, CATEGORY),
        new KeyMapping("key.daswordartonmine.skill_3", GLFW.GLFW_KEY_B, CATEGORY),
        new KeyMapping("key.daswordartonmine.skill_4", GLFW.GLFW_KEY_N, CATEGORY),
    };

    /**
     * Every mapping that ClientForgeEvents polls is registered here; the loop picks up any slot
     * added to SKILL_SLOTS.
     */
    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(MENU);
        event.register(SKILL_BIND);
        for (KeyMapping key : SKILL_SLOTS) event.register(key);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Drawn last, so the vanilla overlays that stay on never cover the SAO HUD.
        event.registerAboveAll("sao_hud", HudOverlay.SAO_HUD);
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // SAO_MOB links this mesh to the renderers that bake it, so both sides must use the same
        // layer id.
        event.registerLayerDefinition(SaoModelLayers.SAO_MOB, SaoMobModel::createBodyLayer);
    }
}
