/*
 * Uses Forge's command-registration event to hand the server's command dispatcher to
 * CrewRoleCommand, which adds the crew role subcommands.
 */
package com.priretra.crewmenu.command;

import com.priretra.crewmenu.RankRankNoMi;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RankRankNoMi.MOD_ID)
public class CommandRegistration {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CrewRoleCommand.register(event.getDispatcher());
    }

}
