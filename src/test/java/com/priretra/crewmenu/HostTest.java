package com.priretra.crewmenu;

import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;

import host.Console;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the game through the console host in a fresh game directory, capturing what it prints.
 */
abstract class HostTest {
    @TempDir
    File gameDir;
    MinecraftServer server;

    /** Starts the game; config, if given, is written as the config file first. */
    void start(String config) throws Exception {
        if (config != null) {
            Path file = gameDir.toPath().resolve("config/rankranknomi-common.toml");
            Files.createDirectories(file.getParent());
            Files.write(file, config.getBytes(StandardCharsets.UTF_8));
        }
        server = Console.start(gameDir);
        ClientCrewRoleData.clear();
    }

    /** Runs console lines, starting the game first if needed, and returns what they printed. */
    String run(String... lines) throws Exception {
        if (server == null) {
            start(null);
        }
        return capture(() -> {
            for (String line : lines) {
                Console.exec(line);
            }
        });
    }

    String capture(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        console.print(out);
        return out.toString();
    }

    CrewRoleData roles(String crew) {
        return CrewRoleWorldData.get(server.func_241755_D_()).getCrewData(crew);
    }

    static UUID id(String name) {
        return PlayerEntity.getOfflineUUID(name);
    }
}
