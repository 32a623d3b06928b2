/*
 * Checks that the crew member list shows each name with its role, marks the captain, and cuts a
 * long name to 15 characters plus an ellipsis.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MixinTest extends HostTest {

    @Test
    void crewMemberListShowsRolesCaptainAndCutNames() throws Exception {
        String out = run("crew StrawHats Luffy Zoro Trafalgar_D_Water_Law", "join Luffy", "join Zoro", "open crew", "render");
        // Before any role is set, no role text appears.
        assertFalse(out.contains("Navigator"));
        out = run("/crew role set Zoro Navigator", "render");
        // Rows are drawn 20 px apart from y 60, captain first.
        assertTrue(out.contains("\"Zoro (Navigator)\" 280,80"));
        assertTrue(out.contains("\"Luffy (Captain)\" 280,60"));
        assertTrue(out.contains("\"Trafalgar_D_Wat...\" 280,100"));
    }
}
