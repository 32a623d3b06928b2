// Stand-in for Forge's mod loading: reads mods.toml, builds the @Mod class, registers subscribers and configs, runs setup.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import xyz.pixelatedw.mineminenomi.init.ModI18n;

public class ModLoader {
    /** The mods this host provides itself. */
    private static final List<String> PROVIDED = Arrays.asList("forge", "minecraft", "mineminenomi");
    private static File modRoot;

    /** The folder holding the mod's classes and resources. */
    public static File getModRoot() {
        return modRoot;
    }

    /** Loads the mod the first time; every call reads the configs from gameDir/config. */
    public static void load(File gameDir) throws Exception {
        boolean first = modRoot == null;
        if (first) {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            modRoot = new File(modsToml.toURI()).getParentFile().getParentFile();
            Config toml;
            try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(reader);
            }
            for (Config mod : toml.<List<Config>>get("mods")) {
                construct(mod.get("modId"), toml.getOrElse(Arrays.asList("dependencies", mod.get("modId")), Arrays.asList()));
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.load(new File(gameDir, "config"));
        }
        if (first) {
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
            modBus.post(commonSetup);
            commonSetup.runQueuedWork();
            modBus.post(new FMLClientSetupEvent());
            ModI18n.loadLanguage();
            MixinApplier.load(modRoot);
        }
    }

    private static void construct(String modId, List<Config> dependencies) throws Exception {
        for (Config dependency : dependencies) {
            // Forge also checks versionRange and ordering; here only presence among the provided
            // ids counts.
            if (dependency.<Boolean>getOrElse("mandatory", false) && !PROVIDED.contains(dependency.<String>get("modId"))) {
                throw new IllegalStateException(modId + " needs the missing mod " + dependency.get("modId"));
            }
        }
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(modRoot.toPath())) {
            classes = files.filter(p -> p.toString().endsWith(".class")).map(p -> {
                String name = modRoot.toPath().relativize(p).toString().replace(File.separatorChar, '.');
                try {
                    return Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.toList());
        }
        for (Class<?> clazz : classes) {
            Mod mod = clazz.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                clazz.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> clazz : classes) {
            Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's Dist list is ignored, so client-only subscribers register too;
            // Forge skips those not for the running side.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(clazz);
            }
        }
    }
}
