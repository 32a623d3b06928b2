// Stand-in for Minecraft's CommandSource: who runs a command, with a permission level; replies are printed.
package net.minecraft.command;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

public class CommandSource {
    private final MinecraftServer server;
    private final ServerPlayerEntity player;
    private final int permissionLevel;

    /** player is null for the server console. */
    public CommandSource(MinecraftServer server, ServerPlayerEntity player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer func_197028_i() {
        return server;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        // allowLogging is ignored here; Minecraft's class can also pass such feedback on to
        // operators and the log.
        send(message);
    }

    public void func_197021_a(ITextComponent message) {
        // Not turned red here, unlike Minecraft's class.
        send(message);
    }

    private void send(ITextComponent message) {
        if (player != null) {
            player.func_145747_a(message, player.func_110124_au());
        } else {
            System.out.println(TextFormatting.strip(message.getString()));
        }
    }
}
