/*
 * Boots the console host directly, without HostTest, each time in its own temporary game
 * directory. The first test checks what loading leaves behind: all five packet classes on the
 * mod's channel, the three advancement criteria by id, and a written config file. The second
 * writes a config first and checks that an out-of-range value is read back clamped and rewritten
 * to the file.
 */
package com.priretra.crewmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.network.CAssignCrewRolePacket;
import com.priretra.crewmenu.network.CCreateCustomRolePacket;
import com.priretra.crewmenu.network.CDeleteCustomRolePacket;
import com.priretra.crewmenu.network.COpenCrewRoleScreenPacket;
import com.priretra.crewmenu.network.NetworkHandler;
import com.priretra.crewmenu.network.SSyncCrewRolesPacket;

import host.Console;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {

    @Test
    void bootRegistersPacketsAndCriteria(@TempDir File gameDir) throws Exception {
        Console.start(gameDir);
        for (Class<?> packet : new Class<?>[] { CAssignCrewRolePacket.class, CCreateCustomRolePacket.class,
                CDeleteCustomRolePacket.class, COpenCrewRoleScreenPacket.class, SSyncCrewRolesPacket.class }) {
            // Each assertion carries the packet's class name, so a failure shows which packet is
            // not registered.
            assertTrue(NetworkHandler.CHANNEL.isRegistered(packet), packet.getSimpleName());
        }
        for (String id : new String[] { "crew_role_assigned", "marine_rank_reached", "revolutionary_rank_reached" }) {
            // Each criterion is looked up by the mod id plus its name.
            assertNotNull(CriteriaTriggers.func_192119_a(new ResourceLocation(RankRankNoMi.MOD_ID, id)), id);
        }
        assertTrue(new File(gameDir, "config/rankranknomi-common.toml").isFile());
    }

    @Test
    void configIsReadAndCorrected(@TempDir File gameDir) throws Exception {
        Path file = gameDir.toPath().resolve("config/rankranknomi-common.toml");
        Files.createDirectories(file.getParent());
        // 99 lies above the allowed maximum, which the next assertions show to be 50.
        Files.write(file, "[general.roles]\nallowCustomRoles = false\nmaxCustomRoles = 99\n".getBytes(StandardCharsets.UTF_8));
        Console.start(gameDir);
        assertFalse(RankRankConfig.ALLOW_CUSTOM_ROLES.get());
        assertEquals(50, RankRankConfig.MAX_CUSTOM_ROLES.get());
        // The corrected value is also saved back into the file.
        assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("maxCustomRoles = 50"));
    }
}
