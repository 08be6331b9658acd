package DA.daswordartonmine;

import DA.daswordartonmine.common.command.SaoCommands;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.entity.ModEntities;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DaSwordArtOnMine.MODID)
public class DaSwordArtOnMine {
    /**
     * The same id is written out as a literal in the subscriber annotations, the capability key
     * and the translation keys, so a change here has to be made in all of them.
     */
    public static final String MODID = "daswordartonmine";

    /**
     * Registries must be attached to the mod bus here, during construction, before their
     * registry events fire; the event subscribers are found by their annotations instead.
     */
    public DaSwordArtOnMine() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModEntities.register(modBus);
        // COMMON type, so SaoConfig is loaded on both sides; the client screens and HUD checks
        // read the same values.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SaoConfig.SPEC);
        NetworkHandler.register();
        // The dispatcher is rebuilt for every server start, so the commands go on the Forge bus.
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        SaoCommands.register(event.getDispatcher());
    }
}
