// Stand-in for Forge 47's ModLoadingContext: config registration.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Server configs land in config too; Forge keeps them per world.
        spec.setFile(ModLoader.gameDir.resolve("config").resolve(ModLoader.currentModId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
