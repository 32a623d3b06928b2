package com.priretra.crewmenu.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rankranknomi")
public class CommandRegistration {

    /**
     * Runs on every Forge command-registration event and adds the crew role commands.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CrewRoleCommand.register(event.getDispatcher());
    }

}
