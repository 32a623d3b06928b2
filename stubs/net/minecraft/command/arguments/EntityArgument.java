// Stand-in for Minecraft's EntityArgument: one online player, named in the command.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<String> {

    public static EntityArgument func_197096_c() {
        return new EntityArgument();
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        ServerPlayerEntity player = context.getSource().func_197028_i().func_184103_al().func_152612_a(playerName);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Only a plain name is read here; Minecraft's argument also takes selectors such as @p.
        String playerName = reader.readUnquotedString();
        if (playerName.isEmpty()) {
            throw new CommandSyntaxException("Expected a player");
        }
        return playerName;
    }
}
