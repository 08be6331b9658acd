// Stand-in for Forge 47's mod loading: finds the mods (class path folders with a META-INF/mods.toml), scans their
// classes for @Mod and @Mod.EventBusSubscriber as Forge's annotation scan does, registers the subscribers,
// constructs the mods, then fires the mod-bus registration events and builds the entity renderers once.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * One bus is shared by every mod, where Forge gives each mod its own mod event bus.
     */
    public static final IEventBus MOD_BUS = new EventBus();
    public static Path gameDir = Path.of(".");
    public static String currentModId = "minecraft";
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static boolean loaded;

    public static synchronized void load(Path dir, Minecraft client) {
        if (loaded) return;
        loaded = true;
        gameDir = dir;
        // Vanilla content is registered before any mod's, as the game's bootstrap does.
        for (String c : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects")) {
            try { Class.forName(c); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
        List<Class<?>> mods = new ArrayList<>();
        for (String name : scan()) {
            Class<?> c;
            try { c = Class.forName(name); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's dist list and modid are ignored, so client-only subscribers
            // register on any side, unlike Forge, which skips those not meant for the running
            // dist.
            if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            if (c.isAnnotationPresent(Mod.class)) mods.add(c);
        }
        for (Class<?> c : mods) {
            currentModId = c.getAnnotation(Mod.class).value();
            try { c.getConstructor().newInstance(); } catch (ReflectiveOperationException e) { throw new IllegalStateException("Failed to construct mod " + c, e); }
        }
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS)) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        MOD_BUS.post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE_SUPPLIERS));
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new RegisterGuiOverlaysEvent(client.f_91065_.overlays));
        MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        client.m_91290_().createRenderers();
    }

    /** Class names in every mod root whose class file names the @Mod or @Mod.EventBusSubscriber annotation. */
    private static List<String> scan() {
        List<String> found = new ArrayList<>();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                        addIfModClass(Files.readAllBytes(p), root.relativize(p).toString().replace('\\', '/'), found);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static void addIfModClass(byte[] bytes, String path, List<String> found) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // Matches the annotation descriptor anywhere in the class file's bytes, and each match is
        // then loaded with Class.forName, running its static initializers, where Forge reads the
        // annotations without loading the classes.
        if (text.contains(MOD) || text.contains(SUBSCRIBER)) found.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
}
