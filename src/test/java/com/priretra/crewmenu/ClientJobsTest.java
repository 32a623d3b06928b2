/*
 * Walks the crew-rank screens end to end through console clicks. The captain's button fetches the
 * crew's role data from the server and opens the dropdown, and a member row's dropdown assigns a
 * role. The rank list scrolls and leads to an assign screen, and the custom-role manager creates
 * and deletes roles. Each test builds the same nine-member crew and has Luffy, the captain, join
 * first so his client does the clicking. Assertions read the server's CrewRoleData and the
 * rendered text that the console prints.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.client.screens.CrewRoleAssignScreen;
import com.priretra.crewmenu.client.screens.CrewRoleDropdownScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.screens.CrewDetailsScreen;

/**
 * Drives the screens as the console does, on a 480x270 window: the captain's "Crew Ranks" button
 * is at 362,227, the dropdown screen's Leave, Rank List and Custom Roles buttons at x 142, 227 and
 * 312 on y 227, and member rows 20 px apart from y 55.
 */
class ClientJobsTest extends HostTest {
    /**
     * Luffy is the first member named, and the renders show him as captain; the other eight make
     * the lists long enough to need scrolling.
     */
    static final String CREW = "crew StrawHats Luffy Zoro Nami Usopp Sanji Robin Franky Brook Chopper";

    /**
     * Returns the screen the client is showing now, so a test can check which screen a click
     * opened.
     */
    static Screen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    @Test
    void crewRanksButtonAsksForRolesAndOpensTheDropdown() throws Exception {
        run(CREW, "join Luffy", "join Zoro");
        // Clearing the client's copy first proves that opening the crew screen is what fetches it
        // again, through the COpenCrewRoleScreenPacket seen in the output.
        ClientCrewRoleData.clear();
        String out = run("open crew", "render");
        assertTrue(out.contains("[packet to server] COpenCrewRoleScreenPacket"));
        assertNotNull(ClientCrewRoleData.getCurrentCrewRoleData());
        assertTrue(out.contains("\"Crew Ranks\""));
        run("click 400 240");
        assertTrue(screen() instanceof CrewRoleDropdownScreen);
    }

    @Test
    void dropdownAssignsTheClickedRole() throws Exception {
        run(CREW, "join Luffy", "join Zoro", "open crew", "click 400 240");
        // y 85 falls in the second member row (rows start at 55 and are 20 px apart), which is
        // Zoro's; the click at y 124 then picks Navigator from the dropdown.
        String out = run("click 300 85", "click 400 124", "render");
        assertEquals("Navigator", roles("StrawHats").getMemberRole(id("Zoro")));
        assertTrue(out.contains("[to Luffy] Assigned Navigator to Zoro"));
        // After the assignment, the member list shows the role next to the name, and the captain
        // carries his own label.
        assertTrue(out.contains("\"Zoro (Navigator)\""));
        assertTrue(out.contains("\"Luffy (Captain)\""));
        // The Leave button goes back to the CrewDetailsScreen.
        run("click 150 240");
        assertTrue(screen() instanceof CrewDetailsScreen);
    }

    @Test
    void rankListShowsRanksAndScrolls() throws Exception {
        // The click at 250 240 opens the Rank List, with Luffy already given Doctor.
        run(CREW, "join Luffy", "/crew role set Luffy Doctor", "open crew", "click 400 240", "click 250 240");
        String out = run("render");
        assertTrue(out.contains("\"Doctor\" 232,82"));
        // Brook, a later member, is off the first page until the click at 345 190 scrolls the list
        // down.
        assertFalse(out.contains("\"Brook\""));
        assertFalse(out.contains("(disabled)"));
        assertTrue(run("click 345 190", "render").contains("\"Brook\""));
        // The click at 140 220 returns to the dropdown screen.
        run("click 140 220");
        assertTrue(screen() instanceof CrewRoleDropdownScreen);
    }

    @Test
    void assignScreenReachesTheLaterRoles() throws Exception {
        // In the rank list, the click at 300 125 opens the assign screen for Nami, as the
        // assertion below shows.
        run(CREW, "join Luffy", "open crew", "click 400 240", "click 250 240", "click 300 125");
        assertTrue(screen() instanceof CrewRoleAssignScreen);
        // Two scroll-downs bring the later roles into view, and the click at 250 215 picks
        // Archeologist.
        run("click 345 190", "click 345 190", "click 250 215");
        assertEquals("Archeologist", roles("StrawHats").getMemberRole(id("Nami")));
    }

    @Test
    void managerCreatesAndDeletesCustomRoles() throws Exception {
        // On the Custom Roles screen, 150 70 and 260 70 focus the name and description fields
        // before each typed text, and 150 100 creates the role.
        run(CREW, "join Luffy", "join Zoro", "open crew", "click 400 240", "click 330 240",
                "click 150 70", "type Cook", "click 260 70", "type Feeds the crew", "click 150 100");
        assertEquals("Feeds the crew", roles("StrawHats").getCustomRole("Cook").getDescription());
        // The counter shows one role used out of a default limit of 10.
        assertTrue(run("render").contains("\"Custom Roles: 1/10\""));
        // Zoro is given Cook first, so deleting it with the click at 325 130 on the first listed
        // role can be seen to clear his role too.
        run("/crew role set Zoro Cook", "click 325 130");
        assertFalse(roles("StrawHats").hasCustomRole("Cook"));
        assertNull(roles("StrawHats").getMemberRole(id("Zoro")));
        // Two more roles are made and then deleted by the same click in turn, leaving none.
        run("click 150 70", "type Musician2", "click 150 100", "click 150 70", "type Doctor2", "click 150 100",
                "render", "click 325 130", "render", "click 325 130");
        assertTrue(roles("StrawHats").getCustomRoles().isEmpty());
    }
}
