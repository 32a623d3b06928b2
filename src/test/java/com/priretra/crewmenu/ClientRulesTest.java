/*
 * Checks the finer rules of the crew screens: where the Crew Ranks button sits for a captain and
 * for a member, which clicks the member dropdown answers and how it closes, and that only the
 * captain gets a dropdown. It also checks the assign screen's scroll limits and current-role mark,
 * and the custom-role manager's input rules.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientRulesTest extends HostTest {
    private static final String CREW = "crew StrawHats Luffy Zoro Nami";

    @Test
    void crewRanksButtonSitsFurtherRightForTheCaptain() throws Exception {
        // For a plain member the button text is drawn at 247,236; for the captain it is 130 px
        // further right, at 377,236.
        assertTrue(run(CREW, "join Zoro", "open crew", "render").contains("\"Crew Ranks\" 247,236"));
        // start(null) gives a fresh world, so Luffy rather than Zoro joins first.
        start(null);
        assertTrue(run(CREW, "join Luffy", "open crew", "render").contains("\"Crew Ranks\" 377,236"));
    }

    @Test
    void dropdownMapsClicksToOptionsAndCloses() throws Exception {
        run(CREW, "join Luffy", "join Zoro", "open crew", "click 400 240");
        // A click on the first row, the captain's own, opens no dropdown.
        assertFalse(run("click 300 65", "render").contains("\"Right Hand\""));
        // A click far outside, at 10 10, closes an open dropdown.
        assertFalse(run("click 300 85", "click 10 10", "render").contains("\"Right Hand\""));
        // A click at y 218 picks no option: it sends no assign packet, yet the dropdown still
        // closes.
        String out = run("click 300 85", "click 400 218", "render");
        assertFalse(out.contains("CAssignCrewRolePacket"));
        assertFalse(out.contains("\"Right Hand\""));
        run("click 300 85", "click 400 148");
        assertEquals("Doctor", roles("StrawHats").getMemberRole(id("Zoro")));
        // The option at y 76 assigns None, and the server reports that like any other role.
        assertTrue(run("click 300 85", "click 400 76").contains("Assigned None to Zoro"));
    }

    @Test
    void noDropdownForNonCaptains() throws Exception {
        // Zoro is a plain member, so he opens the screen through the button near x 247.
        run(CREW, "join Zoro", "open crew", "click 270 240");
        assertFalse(run("click 300 105", "render").contains("\"Right Hand\""));
    }

    @Test
    void assignScreenScrollStaysInBoundsAndMarksTheCurrentRole() throws Exception {
        run(ClientJobsTest.CREW, "join Luffy", "/crew role set Luffy Navigator", "open crew", "click 400 240",
                "click 250 240", "click 300 85");
        String out = run("click 345 70", "render");
        assertTrue(out.contains("\"None\""));
        // The member's current role is drawn with a leading dot.
        assertTrue(out.contains("\"\u25cf Navigator\""));
        // Three scroll-downs bring Left Hand into view and push Right Hand out of it.
        out = run("click 345 190", "click 345 190", "click 345 190", "render");
        assertTrue(out.contains("\"Left Hand\""));
        assertFalse(out.contains("\"Right Hand\""));
    }

    @Test
    void managerRefusesAnEmptyNameAndCutsLongDescriptions() throws Exception {
        run(CREW, "join Luffy", "open crew", "click 400 240", "click 330 240");
        // While the name field is empty, the create button sends nothing.
        assertFalse(run("click 150 100").contains("CCreateCustomRolePacket"));
        String out = run("click 150 70", "type Cook", "click 260 70", "type Feeds the crew with rice", "click 150 100", "render");
        // The 26-character description is shown as its first 17 characters plus an ellipsis.
        assertTrue(out.contains("\" - Feeds the crew wi...\""));
    }
}
