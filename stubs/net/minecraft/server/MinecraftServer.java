// Stand-in for Minecraft's MinecraftServer: an overworld and a nether, the player list and the commands.
package net.minecraft.server;

import java.io.File;

import net.minecraft.command.Commands;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final ServerWorld overworld;
    private final ServerWorld nether;

    public MinecraftServer(File worldDir) {
        this.overworld = new ServerWorld(this, new File(worldDir, "data"));
        this.nether = new ServerWorld(this, new File(worldDir, "DIM-1/data"));
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public ServerWorld func_241755_D_() {
        return overworld;
    }

    public ServerWorld getNether() {
        return nether;
    }

    public Commands func_195571_aL() {
        return commands;
    }

    /** Writes every world's dirty saved data. */
    public void stop() {
        // Only saved data is written here, while Minecraft's own shutdown also saves chunks and
        // players.
        overworld.func_217481_x().save();
        nether.func_217481_x().save();
    }
}
