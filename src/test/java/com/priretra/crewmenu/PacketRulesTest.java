/*
 * Sends each of the mod's client packets straight to the server and checks the server's refusals
 * and replies. The first player to join acts as the sending client, so each case picks its sender
 * by join order, and start(null) resets the world between cases. Replies show in the captured
 * output, and accepted changes also show in the server's CrewRoleData and in the client's synced
 * copy.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.network.CAssignCrewRolePacket;
import com.priretra.crewmenu.network.CCreateCustomRolePacket;
import com.priretra.crewmenu.network.CDeleteCustomRolePacket;
import com.priretra.crewmenu.network.COpenCrewRoleScreenPacket;
import com.priretra.crewmenu.network.NetworkHandler;

import org.junit.jupiter.api.Test;

class PacketRulesTest extends HostTest {
    private static final String CREW = "crew StrawHats Luffy Zoro";

    /**
     * Captures what the server prints while it handles this one packet.
     */
    private String send(Object packet) {
        return capture(() -> NetworkHandler.CHANNEL.sendToServer(packet));
    }

    @Test
    void assignChecksSenderAndTarget() throws Exception {
        // Usopp joins but is not among the crew's members, so he sends as a crewless player.
        run(CREW, "join Usopp");
        assertTrue(send(new CAssignCrewRolePacket(id("Zoro"), "Doctor")).contains("You are not in a crew!"));
        start(null);
        run(CREW, "join Zoro");
        // Zoro is a member but not the captain.
        assertTrue(send(new CAssignCrewRolePacket(id("Zoro"), "Doctor")).contains("Only the captain can assign roles!"));
        start(null);
        run(CREW, "join Luffy");
        // Usopp never joined this world, so he is not in Luffy's crew and gets no role.
        assertTrue(send(new CAssignCrewRolePacket(id("Usopp"), "Doctor")).contains("That player is not in your crew!"));
        assertNull(roles("StrawHats").getMemberRole(id("Usopp")));
    }

    @Test
    void assignTellsTheTargetWithAdvancementsOff() throws Exception {
        start("[general.advancements]\nenableCrewRoleAdvancements = false\n");
        run(CREW, "join Luffy", "join Zoro");
        String out = send(new CAssignCrewRolePacket(id("Zoro"), "Doctor"));
        // The target is told even with the role advancement disabled, and the assignment also
        // reaches the client's copy.
        assertTrue(out.contains("[to Zoro] You have been assigned the role: Doctor"));
        assertTrue(out.contains("[to Luffy] Assigned Doctor to Zoro"));
        assertFalse(out.contains("has made the advancement"));
        assertEquals("Doctor", ClientCrewRoleData.getCurrentCrewRoleData().getMemberRole(id("Zoro")));
    }

    @Test
    void createChecksOptionCaptainNameLimitAndDuplicates() throws Exception {
        // With custom roles disabled, that refusal comes before any other check.
        start("[general.roles]\nallowCustomRoles = false\n");
        run(CREW, "join Luffy");
        assertTrue(send(new CCreateCustomRolePacket("Cook", "")).contains("Custom roles are disabled on this server!"));

        start("[general.roles]\nmaxCustomRoles = 1\n");
        // Zoro joins first, so he is the sender and is refused as a non-captain.
        run(CREW, "join Zoro", "join Luffy");
        assertTrue(send(new CCreateCustomRolePacket("Cook", "")).contains("Only the captain can create custom roles!"));

        start("[general.roles]\nmaxCustomRoles = 2\n");
        run(CREW, "join Luffy");
        assertTrue(send(new CCreateCustomRolePacket("", "")).contains("Role name must be between 1-30 characters!"));
        // 31 characters is one more than the limit allows.
        assertTrue(send(new CCreateCustomRolePacket("1234567890123456789012345678901", "")).contains("between 1-30"));
        assertTrue(send(new CCreateCustomRolePacket("Cook", "Feeds the crew")).contains("Created custom role: Cook"));
        // A duplicate is found whatever the case of the name.
        assertTrue(send(new CCreateCustomRolePacket("COOK", "")).contains("A custom role with that name already exists!"));
        send(new CCreateCustomRolePacket("Sniper", ""));
        // Cook and Sniper fill the limit of 2, and the reply names that limit.
        assertTrue(send(new CCreateCustomRolePacket("Cook", "")).contains("Maximum custom roles reached (2)!"));
        assertEquals(2, ClientCrewRoleData.getCurrentCrewRoleData().getCustomRoles().size());
    }

    @Test
    void deleteChecksCaptainAndName() throws Exception {
        run(CREW, "join Luffy", "join Zoro");
        send(new CCreateCustomRolePacket("Cook", ""));
        send(new CAssignCrewRolePacket(id("Zoro"), "Cook"));
        assertTrue(send(new CDeleteCustomRolePacket("Sniper")).contains("Custom role not found: Sniper"));
        // Deletion finds the role ignoring case, echoes the name as it was sent, and clears Zoro's
        // Cook role.
        assertTrue(send(new CDeleteCustomRolePacket("cook")).contains("Deleted custom role: cook"));
        assertNull(roles("StrawHats").getMemberRole(id("Zoro")));

        start(null);
        run(CREW, "join Zoro");
        assertTrue(send(new CDeleteCustomRolePacket("Cook")).contains("Only the captain can delete custom roles!"));
    }

    @Test
    void openRepliesToCrewMembersOnly() throws Exception {
        run("join Usopp");
        // A crewless sender gets no sync packet, so the client's copy stays null.
        assertFalse(send(new COpenCrewRoleScreenPacket()).contains("SSyncCrewRolesPacket"));
        assertNull(ClientCrewRoleData.getCurrentCrewRoleData());
        start(null);
        run(CREW, "join Luffy");
        // Clearing the client's copy shows that the open packet alone brings the crew's data back.
        ClientCrewRoleData.clear();
        send(new COpenCrewRoleScreenPacket());
        assertEquals("StrawHats", ClientCrewRoleData.getCurrentCrewRoleData().getCrewName());
    }
}
