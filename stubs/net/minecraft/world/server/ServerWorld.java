// Stand-in for Minecraft's ServerWorld: a dimension of the server with its saved data.
package net.minecraft.world.server;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld {
    private final MinecraftServer server;
    private final DimensionSavedDataManager savedData;

    public ServerWorld(MinecraftServer server, File dataDir) {
        this.server = server;
        this.savedData = new DimensionSavedDataManager(dataDir);
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }
}
