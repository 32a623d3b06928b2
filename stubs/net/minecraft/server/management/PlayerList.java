// Stand-in for Minecraft's PlayerList: the online players, who log in to the overworld.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayerEntity> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public ServerPlayerEntity login(String name) {
        // The UUID here is always the offline one derived from the name, whereas an online-mode
        // server takes it from the authenticated profile.
        GameProfile profile = new GameProfile(PlayerEntity.getOfflineUUID(name), name);
        ServerPlayerEntity player = new ServerPlayerEntity(server, server.func_241755_D_(), profile);
        players.add(player);
        return player;
    }

    public ServerPlayerEntity func_177451_a(UUID id) {
        return players.stream().filter(p -> p.func_110124_au().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayerEntity func_152612_a(String name) {
        return players.stream().filter(p -> p.func_146103_bH().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
