/*
 * Checks the server side of roles through the console: setting and clearing a role by command,
 * keeping roles over a restart, syncing the client on login, respawn and dimension change, and the
 * rank advancements that loyalty grants. Each change is checked in the world's CrewRoleData and,
 * where it applies, in the client's synced copy.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priretra.crewmenu.client.ClientCrewRoleData;

import host.Console;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends HostTest {
    private static final String CREW = "crew StrawHats Luffy Zoro Nami";

    @Test
    void setRoleTellsSyncsAndGrants() throws Exception {
        // One command tells the member, answers the sender, grants the crew advancement and syncs
        // Zoro's client.
        String out = run(CREW, "join Luffy", "join Zoro", "/crew role set Zoro Navigator");
        assertEquals("Navigator", roles("StrawHats").getMemberRole(id("Zoro")));
        assertTrue(out.contains("[to Zoro] Your rank is now Navigator"));
        assertTrue(out.contains("Set Zoro to rank Navigator"));
        assertTrue(out.contains("Zoro has made the advancement [Part of the Crew]"));
        assertTrue(out.contains("[packet to Zoro] SSyncCrewRolesPacket"));
        assertEquals("Navigator", ClientCrewRoleData.getCurrentCrewRoleData().getMemberRole(id("Zoro")));
    }

    @Test
    void clearRemovesTheRole() throws Exception {
        run(CREW, "join Luffy", "join Zoro", "/crew role set Zoro Navigator", "/crew role clear Zoro");
        assertNull(roles("StrawHats").getMemberRole(id("Zoro")));
        assertNull(ClientCrewRoleData.getCurrentCrewRoleData().getMemberRole(id("Zoro")));
    }

    @Test
    void rolesAreSavedAndReadBackAfterARestart() throws Exception {
        run(CREW, "join Luffy", "/crew role set Luffy Doctor");
        // Stopping and starting again in the same game directory reads the saved roles back.
        Console.stop();
        start(null);
        String out = run(CREW, "join Luffy");
        assertEquals("Doctor", roles("StrawHats").getMemberRole(id("Luffy")));
        assertEquals("Doctor", ClientCrewRoleData.getCurrentCrewRoleData().getMemberRole(id("Luffy")));
        // Joining again after the restart announces the crew advancement once more.
        assertTrue(out.contains("Luffy has made the advancement [Part of the Crew]"));
    }

    @Test
    void loginRespawnAndDimensionChangeSyncTheClient() throws Exception {
        run(CREW, "join Luffy");
        assertNotNull(ClientCrewRoleData.getCurrentCrewRoleData());
        // The copy is cleared before each event, so a non-null copy afterwards proves that this
        // event synced it.
        ClientCrewRoleData.clear();
        run("respawn Luffy");
        assertNotNull(ClientCrewRoleData.getCurrentCrewRoleData());
        ClientCrewRoleData.clear();
        run("dimension Luffy");
        assertEquals("StrawHats", ClientCrewRoleData.getCurrentCrewRoleData().getCrewName());
    }

    @Test
    void loyaltyGrantsTheMarineRankAdvancement() throws Exception {
        run(CREW, "join Luffy", "join Zoro", "loyalty Zoro marine 499");
        // 499 marine loyalty is not enough for rear admiral; 500 is.
        assertFalse(Console.getAdvancements().hasMade("Zoro", "rankranknomi:marine_rear_admiral"));
        run("loyalty Zoro marine 500");
        assertTrue(Console.getAdvancements().hasMade("Zoro", "rankranknomi:marine_rear_admiral"));
    }

    @Test
    void advancementFilesUseTheModsCriteria() throws Exception {
        // Sabo is in no crew, and 400 revolutionary loyalty grants the advancement titled
        // Revolutionary Commander.
        String out = run("join Sabo", "loyalty Sabo revolutionary 400");
        assertTrue(out.contains("Sabo has made the advancement [Revolutionary Commander]"));
    }
}
