/*
 * Entry point of the mod. The constructor registers the common config file, adds the common and
 * client setup handlers to the mod event bus, and registers this object on the Forge event bus.
 * Common setup queues packet registration and advancement trigger registration with enqueueWork,
 * so both run later as deferred setup work rather than inside the handler. Client setup only logs
 * a message.
 */
package com.priretra.crewmenu;

import com.priretra.crewmenu.advancements.ModAdvancementTriggers;
import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Rank Rank no Mi - A MineMine no Mi addon
 */
@Mod(RankRankNoMi.MOD_ID)
public class RankRankNoMi {

    public static final String MOD_ID = "rankranknomi";
    public static final String MOD_NAME = "Rank Rank no Mi";
    public static final Logger LOGGER = LogManager.getLogger();

    public RankRankNoMi() {
        // Register configurations
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RankRankConfig.SPEC, "rankranknomi-common.toml");

        // Register mod setup events
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::doClientStuff);

        // Register Forge event handlers
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("{} is loading!", MOD_NAME);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Work handed to enqueueWork is deferred, so the "common setup complete" line below can be
        // logged before the two registration messages inside this lambda.
        event.enqueueWork(() -> {
            // Register network packets
            NetworkHandler.register();
            LOGGER.info("Network handler registered");

            // Register advancement criteria
            ModAdvancementTriggers.register();
            LOGGER.info("Advancement triggers registered");
        });
        LOGGER.info("{} common setup complete!", MOD_NAME);
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // Client-side only initialization
        LOGGER.info("{} client setup complete!", MOD_NAME);
    }
}
