/*
 * Registers twenty-two plain items under the mod's namespace through one deferred register. Each
 * field holds a handle that resolves to its item only after registration has run, which happens
 * once register hooks ITEMS to the mod bus.
 */
package DA.daswordartonmine.common.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's loot items. They are plain items: BonusLootHandler only drops them, nothing uses them.
 */
public class ModItems {

    /**
     * The namespace string becomes the first half of every item id here, so a registered name such
     * as gemme_bleue ends up as daswordartonmine:gemme_bleue.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "daswordartonmine");

    /**
     * Each initializer queues an entry during class initialization, so all twenty-two are queued
     * before register can run: calling register touches ITEMS, which loads the class and runs
     * every initializer first.
     */
    public static final RegistryObject<Item> SOIN_POTION = plain("soin_potion");
    public static final RegistryObject<Item> MANA_POTION = plain("mana_potion");
    public static final RegistryObject<Item> ANTIDOTE_POTION = plain("antidote_potion");
    public static final RegistryObject<Item> REGEN_ALLY_POTION = plain("regen_ally_potion");
    public static final RegistryObject<Item> CRYSTAL_HEAL_25 = plain("crystal_heal_25");
    public static final RegistryObject<Item> CRYSTAL_HEAL_50 = plain("crystal_heal_50");
    public static final RegistryObject<Item> CRYSTAL_ANTIDOTE = plain("crystal_antidote");
    public static final RegistryObject<Item> CRYSTAL_REGEN = plain("crystal_regen");
    public static final RegistryObject<Item> CRYSTAL_REGEN_ALLY = plain("crystal_regen_ally");
    public static final RegistryObject<Item> GEMME_BLEUE = plain("gemme_bleue");
    public static final RegistryObject<Item> GEMME_JAUNE = plain("gemme_jaune");
    public static final RegistryObject<Item> GEMME_ORANGE = plain("gemme_orange");
    public static final RegistryObject<Item> GEMME_ROUGE = plain("gemme_rouge");
    public static final RegistryObject<Item> GEMME_VERTE = plain("gemme_verte");
    public static final RegistryObject<Item> GEMME_VIOLETTE = plain("gemme_violette");
    public static final RegistryObject<Item> BARRE_OR = plain("barre_or");
    public static final RegistryObject<Item> PEAU_SANGLIER = plain("peau_sanglier");
    public static final RegistryObject<Item> PEAU_LOUP_SANG = plain("peau_loup_sang");
    public static final RegistryObject<Item> DARK_LEATHER = plain("dark_leather");
    public static final RegistryObject<Item> ORBE_NATURE = plain("orbe_nature");
    public static final RegistryObject<Item> ORBE_SANG = plain("orbe_sang");
    public static final RegistryObject<Item> ORBE_VIE = plain("orbe_vie");

    /**
     * The supplier is called by the registry when registration happens, and it builds a new Item
     * with default properties each time instead of sharing one instance between entries.
     */
    private static RegistryObject<Item> plain(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Must be called with the mod event bus during mod construction, like ModEntities.register.
     */
    public static void register(IEventBus bus) {
        // Without this call the queued entries never reach the item registry, and resolving any of
        // the handles above fails.
        ITEMS.register(bus);
    }
}
