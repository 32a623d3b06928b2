// Stand-in for Minecraft's ServerPlayerEntity: an online player on the server; chat to it is printed.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    private final MinecraftServer server;
    public ServerWorld world;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(profile);
        this.server = server;
        this.world = world;
    }

    public MinecraftServer func_184102_h() {
        return server;
    }

    public ServerWorld func_71121_q() {
        return world;
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
        // Printed to standard output here; Minecraft sends the message to the player's client.
        System.out.println("[to " + func_146103_bH().getName() + "] " + TextFormatting.strip(message.getString()));
    }
}
