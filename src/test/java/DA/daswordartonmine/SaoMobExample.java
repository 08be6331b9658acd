/*
 * Registers a mob type under its own mod id and connects it to attributes and a renderer, all
 * through the mod event bus. The constructor registers the DeferredRegister first so the type
 * exists when the attribute and renderer events fire. Each listener then reads the type through
 * SAO_MOB.get().
 */
package DA.daswordartonmine;

import DA.daswordartonmine.client.entity.SaoMobRenderer;
import DA.daswordartonmine.common.entity.SaoMobEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The README's SAO mob example, a mod of its own that the stand-in loads from the test classes. */
@Mod("sao_mob_example")
public class SaoMobExample {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sao_mob_example");
    public static final RegistryObject<EntityType<SaoMobEntity>> SAO_MOB = ENTITIES.register("sao_mob", () ->
            EntityType.Builder.<SaoMobEntity>m_20704_(SaoMobEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("sao_mob"));

    public SaoMobExample() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(modBus);
        // Forge needs attributes supplied for each custom living entity type through this event;
        // the values come from SaoMobEntity's own helper.
        modBus.addListener((EntityAttributeCreationEvent e) ->
                e.put(SAO_MOB.get(), SaoMobEntity.createSaoMobAttributes(40.0D, 6.0D, 0.3D).m_22265_()));
        modBus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(SAO_MOB.get(), ctx -> new SaoMobRenderer(ctx, "boar", 1.5F)));
    }
}
