/*
 * Checks the /crew role command: its error replies for crewless players and unknown ranks, that a
 * captain-defined custom role becomes a valid rank, and that only a permitted player can clear
 * roles. It also checks that registering the command keeps any /crew command already present.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.priretra.crewmenu.command.CrewRoleCommand;
import com.priretra.crewmenu.data.CrewRoleWorldData;
import com.priretra.crewmenu.data.CustomCrewRole;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;

import org.junit.jupiter.api.Test;

class CommandRulesTest extends HostTest {

    @Test
    void commandErrorsAndPermission() throws Exception {
        run("crew StrawHats Luffy Zoro", "join Luffy", "join Zoro", "join Usopp");
        assertTrue(run("/crew role set Usopp Navigator").contains("That player is not in a crew."));
        // Cook is not yet a custom role, so the command refuses it and stores nothing.
        assertTrue(run("/crew role set Zoro Cook").contains("Unknown rank: Cook"));
        assertNull(roles("StrawHats").getMemberRole(id("Zoro")));

        CrewRoleWorldData.get(server.func_241755_D_()).getOrCreateCrewData("StrawHats").addCustomRole(new CustomCrewRole("Cook", ""));
        run("/crew role set Zoro cook");
        // Once Cook is a custom role, the name is stored exactly as typed, here in lower case.
        assertEquals("cook", roles("StrawHats").getMemberRole(id("Zoro")));

        // Zoro may not use the clear branch, so the dispatcher skips that branch and reports the
        // line as unknown.
        assertTrue(run("as Zoro /crew role clear Zoro").contains("[to Zoro] Unknown or incomplete command"));
        run("as Luffy /crew role clear Zoro");
        assertNull(roles("StrawHats").getMemberRole(id("Zoro")));
    }

    @Test
    void roleAttachesUnderAnExistingCrewCommand() {
        CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
        // A /crew literal with an info child exists before the mod registers its command.
        dispatcher.register(Commands.func_197057_a("crew").then(Commands.func_197057_a("info").executes(ctx -> 1)));
        CrewRoleCommand.register(dispatcher);
        // The role branch joins the existing crew node, so the root keeps one child and info
        // survives.
        assertEquals(1, dispatcher.getRoot().getChildren().size());
        assertNotNull(dispatcher.getRoot().getChild("crew").getChild("info"));
        assertNotNull(dispatcher.getRoot().getChild("crew").getChild("role").getChild("set"));
    }
}
