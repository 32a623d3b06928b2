/*
 * Adds "role set <player> <role>" and "role clear <player>" under /crew, restricted by the
 * permission check on the role node. Both branches go through setRole, which finds the target's
 * crew, validates the name against "none", blank, the built-in roles and the crew's custom roles,
 * then stores the assignment and marks the data for saving. After that it may fire the role
 * advancement, messages the target and the sender, and sends the crew's updated role data to every
 * online member. Clearing is the same path with the name "None".
 */
package com.priretra.crewmenu.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;
import com.priretra.crewmenu.advancements.ModAdvancementTriggers;
import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.data.CrewRole;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;
import com.priretra.crewmenu.network.NetworkHandler;
import com.priretra.crewmenu.network.SSyncCrewRolesPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.PacketDistributor;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

/**
 * Registers the /crew role command, which sets or clears a crew member's rank.
 * Requires permission level 2.
 */
public class CrewRoleCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // Build the role subcommand node
        LiteralArgumentBuilder<CommandSource> roleBuilder = Commands.func_197057_a("role")
                .requires(source -> source.func_197034_c(2));

        // greedyString takes the rest of the input, so role names may contain spaces.
        roleBuilder.then(Commands.func_197057_a("set")
                .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .then(Commands.func_197056_a("role", StringArgumentType.greedyString())
                                .executes(ctx -> setRole(ctx,
                                        EntityArgument.func_197089_d(ctx, "player"),
                                        StringArgumentType.getString(ctx, "role"))))));

        // Clear reuses setRole with "None", which isRoleValid accepts and the advancement check
        // skips.
        roleBuilder.then(Commands.func_197057_a("clear")
                .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                        .executes(ctx -> setRole(ctx,
                                EntityArgument.func_197089_d(ctx, "player"),
                                "None"))));

        // Attempt to attach our subcommand to an existing /crew node if present.
        // If not present, register a top-level /crew command with this subcommand.
        CommandNode<CommandSource> crewNode = dispatcher.getRoot().getChild("crew");
        // Whether /crew exists depends on whether another registration has already added it when
        // this runs; otherwise a minimal /crew holding only the role subcommand is created.
        if (crewNode != null) {
            crewNode.addChild(roleBuilder.build());
        } else {
            // No /crew found, register a minimal /crew command that contains just the role subcommand
            LiteralArgumentBuilder<CommandSource> crewLiteral = Commands.func_197057_a("crew")
                    .then(roleBuilder);
            dispatcher.register(crewLiteral);
        }
    }

    private static int setRole(CommandContext<CommandSource> ctx, ServerPlayerEntity target, String roleName) {
        ExtendedWorldData worldData = ExtendedWorldData.get();
        // Looked up by the target's UUID; if the target belongs to no crew, an error is sent and 0
        // is returned as the failure result.
        Crew crew = worldData.getCrewWithMember(target.func_110124_au());
        if (crew == null) {
            ctx.getSource().func_197021_a(new StringTextComponent(TextFormatting.RED + "That player is not in a crew."));
            return 0;
        }

        CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(target.func_71121_q());
        // Role data is keyed by crew name and created on first use.
        CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());

        // Validate role name
        if (!isRoleValid(crewRoleData, roleName)) {
            ctx.getSource().func_197021_a(new StringTextComponent(TextFormatting.RED + "Unknown rank: " + roleName));
            return 0;
        }

        // Assign the rank to the target player and mark world data dirty
        crewRoleData.setMemberRole(target.func_110124_au(), roleName);
        roleWorldData.markForSave();

        // Trigger crew role assigned advancement if enabled
        if (RankRankConfig.ENABLE_CREW_ROLE_ADVANCEMENTS.get() && !roleName.equalsIgnoreCase("none") && !roleName.isEmpty()) {
            ModAdvancementTriggers.CREW_ROLE_ASSIGNED.trigger(target, roleName);
        }

        // Inform target and the sender
        target.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "Your rank is now " + TextFormatting.GOLD + roleName), target.func_110124_au());
        ctx.getSource().func_197030_a(new StringTextComponent(TextFormatting.GREEN + "Set " + target.func_146103_bH().getName() + " to rank " + roleName), true);

        // Sync roles to all crew members
        syncCrewRolesToMembers(target.func_184102_h(), crew, crewRoleData);
        // Returning 1 reports success; every failure path above returns 0.
        return 1;
    }

    private static boolean isRoleValid(CrewRoleData data, String roleName) {
        // Blank names are accepted as a way of clearing the rank.
        if (roleName == null || roleName.trim().isEmpty()) return true; // clearing role
        if (roleName.equalsIgnoreCase("none")) return true;
        // built-in roles
        for (CrewRole r : CrewRole.values()) {
            // Built-in roles match on their display name, ignoring case.
            if (r.getDisplayName().equalsIgnoreCase(roleName)) return true;
        }
        // custom roles
        return data.hasCustomRole(roleName);
    }

    private static void syncCrewRolesToMembers(MinecraftServer server, Crew crew, CrewRoleData data) {
        // One packet is built and reused for every recipient.
        SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(data);
        List<Crew.Member> members = crew.getMembers();
        for (Crew.Member member : members) {
            UUID memberUUID = member.getUUID();
            ServerPlayerEntity memberPlayer = server.func_184103_al().func_177451_a(memberUUID);
            // Members who are not online have no player object here and are skipped.
            if (memberPlayer != null) {
                NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> memberPlayer), syncPacket);
            }
        }
    }
}
