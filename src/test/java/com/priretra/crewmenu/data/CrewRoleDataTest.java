/*
 * Unit tests of the stored role data, run without a game: an NBT round trip through binary form,
 * the rules for clearing roles and deleting custom roles, case-blind crew keys in the world data,
 * and how CrewRole.fromString reads a name.
 */
package com.priretra.crewmenu.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;

import org.junit.jupiter.api.Test;

class CrewRoleDataTest {
    /**
     * Random ids stand for members, so no player is needed.
     */
    private final UUID zoro = UUID.randomUUID();
    private final UUID nami = UUID.randomUUID();

    @Test
    void survivesBinaryNbtAndSkipsBadUuidKeys() throws Exception {
        CrewRoleData data = new CrewRoleData("StrawHats");
        data.setMemberRole(zoro, "Navigator");
        data.addCustomRole(new CustomCrewRole("Cook", "Feeds the crew"));
        CompoundNBT nbt = data.write();
        // A key that is not a UUID is slipped into the written member map to check that reading
        // skips it.
        nbt.func_74775_l("memberRoles").func_74778_a("not-a-uuid", "Gunner");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        nbt.writeRoot(new DataOutputStream(bytes));
        // Writing the root tag to bytes and reading it back puts the data through the binary NBT
        // format.
        CrewRoleData read = CrewRoleData.read(CompoundNBT.readRoot(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));

        assertEquals("StrawHats", read.getCrewName());
        // Only Zoro's entry is read back; the bad key is dropped.
        assertEquals(1, read.getAllMemberRoles().size());
        assertEquals("Navigator", read.getMemberRole(zoro));
        // Custom roles are found ignoring case.
        assertEquals("Feeds the crew", read.getCustomRole("cook").getDescription());
    }

    @Test
    void noneOrEmptyClearsAndDeletingACustomRoleClearsItsMembers() {
        CrewRoleData data = new CrewRoleData("StrawHats");
        data.setMemberRole(zoro, "Navigator");
        // Setting "NONE" in any case, or an empty string, clears the role instead of storing it,
        // and the display then reads None.
        data.setMemberRole(zoro, "NONE");
        assertNull(data.getMemberRole(zoro));
        data.setMemberRole(zoro, "Doctor");
        data.setMemberRole(zoro, "");
        assertEquals("None", data.getMemberRoleDisplay(zoro));

        data.addCustomRole(new CustomCrewRole("Cook", ""));
        // A second Cook is refused even with a new description.
        assertFalse(data.addCustomRole(new CustomCrewRole("Cook", "again")));
        data.setMemberRole(zoro, "cook");
        data.setMemberRole(nami, "Navigator");
        // Removing COOK clears Zoro's lower-case cook role but leaves Nami's Navigator.
        data.removeCustomRole("COOK");
        assertNull(data.getMemberRole(zoro));
        assertEquals("Navigator", data.getMemberRole(nami));
        assertEquals(0, data.getCustomRoles().size());
    }

    @Test
    void worldDataCrewKeysIgnoreCase() {
        CrewRoleWorldData world = new CrewRoleWorldData();
        CrewRoleData data = world.getOrCreateCrewData("StrawHats");
        assertSame(data, world.getOrCreateCrewData("strawhats"));
        assertSame(data, world.getCrewData("STRAWHATS"));
        world.removeCrewData("sTrAwHaTs");
        assertNull(world.getCrewData("StrawHats"));
    }

    @Test
    void roleFromStringMatchesConstantOrDisplayName() {
        // fromString matches the constant name ignoring case or the display name; an unknown name
        // or null gives NONE.
        assertEquals(CrewRole.RIGHT_HAND, CrewRole.fromString("right_hand"));
        assertEquals(CrewRole.RIGHT_HAND, CrewRole.fromString("Right Hand"));
        assertEquals(CrewRole.NONE, CrewRole.fromString("Cook"));
        assertEquals(CrewRole.NONE, CrewRole.fromString(null));
    }
}
