// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: the camera's orientation for billboards, and the entity
// renderers built once at start from the providers mods registered.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** Stand-in only: the providers registered on Forge's RegisterRenderers, kept as the game's EntityRenderers keeps them. */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Stand-in only: builds every registered renderer with one context, as the game does at its first resource reload. */
    public void createRenderers() {
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(ctx)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return (EntityRenderer<? super T>) renderers.get(entity.m_6095_()); }

    /**
     * Yaw only, 0 with no player; the game's camera rotation also carries pitch.
     */
    public Quaternionf m_253208_() {
        Minecraft mc = Minecraft.m_91087_();
        float yaw = mc.f_91074_ == null ? 0 : mc.f_91074_.m_146908_();
        return new Quaternionf().rotationY((float) Math.toRadians(-yaw));
    }
}
