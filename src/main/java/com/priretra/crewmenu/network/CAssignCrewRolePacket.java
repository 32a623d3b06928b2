/*
 * Client-to-server request by which a crew captain gives a role to a crew member. The packet
 * carries the target's UUID and the role name as a string. On the server thread, handle checks
 * three things in turn: the sender is in a crew, the sender is its captain, and the target belongs
 * to that crew. Each failure is reported to the sender in red chat. On success it stores the role
 * in the crew's role data, which is keyed by crew name, and marks that data for saving. It tells
 * the target if they are online, confirms to the captain, and pushes the crew's full role data to
 * every online member.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.advancements.ModAdvancementTriggers;
import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

public class CAssignCrewRolePacket {
    private final UUID targetPlayerId;
    private final String roleName;

    public CAssignCrewRolePacket(UUID targetPlayerId, String roleName) {
        this.targetPlayerId = targetPlayerId;
        this.roleName = roleName;
    }

    public static void encode(CAssignCrewRolePacket packet, PacketBuffer buf) {
        buf.func_179252_a(packet.targetPlayerId);
        buf.func_180714_a(packet.roleName);
    }

    /**
     * Reads in the same order encode writes: UUID first, then a string of at most 100 characters.
     */
    public static CAssignCrewRolePacket decode(PacketBuffer buf) {
        return new CAssignCrewRolePacket(
                buf.func_179253_g(),
                buf.func_150789_c(100)
        );
    }

    public static void handle(CAssignCrewRolePacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued so the world data is read and changed on the server's main thread
        // instead of the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            if (sender == null) return;
            ExtendedWorldData worldData = ExtendedWorldData.get();
            // The crew is found through the sender's id, so a sender in no crew gets null and the
            // red message below.
            Crew crew = worldData.getCrewWithMember(sender.func_110124_au());

            if (crew == null) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "You are not in a crew!"),
                    sender.func_110124_au());
                return;
            }
            Crew.Member captain = crew.getCaptain();
            // A crew with no captain rejects everyone.
            if (captain == null || !captain.getUUID().equals(sender.func_110124_au())) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Only the captain can assign roles!"),
                    sender.func_110124_au());
                return;
            }
            if (!crew.hasMember(packet.targetPlayerId)) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "That player is not in your crew!"),
                    sender.func_110124_au());
                return;
            }

            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(sender.func_71121_q());
            // Role data is keyed by crew name and is created empty when the crew has none yet.
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());

            crewRoleData.getMemberRoleDisplay(packet.targetPlayerId);

            // The name is stored as sent, so "none" or an empty string is kept too; the member
            // list shows no role for those.
            crewRoleData.setMemberRole(packet.targetPlayerId, packet.roleName);
            // Without marking, the new role would not be written out with the world.
            roleWorldData.markForSave();
            ServerPlayerEntity targetPlayer = sender.func_71121_q()
                    .func_73046_m().func_184103_al().func_177451_a(packet.targetPlayerId);
            // The target is told only when online; the advancement also needs the advancement
            // option on.
            if (targetPlayer != null) {
                // The advancement needs the config option and a real role, so "none" and empty
                // names never trigger it.
                if (RankRankConfig.ENABLE_CREW_ROLE_ADVANCEMENTS.get()
                        && !packet.roleName.equalsIgnoreCase("none") && !packet.roleName.isEmpty()) {
                    ModAdvancementTriggers.CREW_ROLE_ASSIGNED.trigger(targetPlayer, packet.roleName);
                }
                targetPlayer.func_145747_a(
                    new StringTextComponent(TextFormatting.GREEN + "You have been assigned the role: " +
                        TextFormatting.GOLD + packet.roleName),
                    targetPlayer.func_110124_au()
                );
            }

            Crew.Member targetMember = crew.getMember(packet.targetPlayerId);
            // The member lookup can give null, and then the confirmation says "Unknown".
            String targetName = targetMember != null ? targetMember.getUsername() : "Unknown";
            sender.func_145747_a(
                    new StringTextComponent(TextFormatting.GREEN + "Assigned " +
                        TextFormatting.GOLD + packet.roleName + TextFormatting.GREEN +
                        " to " + TextFormatting.YELLOW + targetName),
                    sender.func_110124_au()
            );

            // Syncing after the change gives each online member's client the new role.
            syncCrewRolesToMembers(sender.func_71121_q().func_73046_m(), crew, crewRoleData);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Builds one packet from the current data and sends it to each crew member who is online.
     * Offline members are skipped and can get the data later through the open-screen request.
     */
    private static void syncCrewRolesToMembers(MinecraftServer server,
                                               Crew crew, CrewRoleData data) {
        SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(data);
        for (Crew.Member member : crew.getMembers()) {
            ServerPlayerEntity memberPlayer = server.func_184103_al()
                    .func_177451_a(member.getUUID());
            // A null result means that member is not online right now.
            if (memberPlayer != null) {
                NetworkHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> memberPlayer),
                        syncPacket
                );
            }
        }
    }
}
