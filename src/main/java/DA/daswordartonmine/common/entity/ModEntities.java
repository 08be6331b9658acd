/*
 * Holds the mod's deferred entity-type register under the "daswordartonmine" namespace and
 * attaches it to an event bus.
 */
package DA.daswordartonmine.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "daswordartonmine");



    /**
     * This must be called during mod setup, before registration runs, or entries added to ENTITIES
     * are never registered.
     */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
