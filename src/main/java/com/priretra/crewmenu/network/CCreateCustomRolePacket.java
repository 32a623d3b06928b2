/*
 * Client-to-server request by which a crew captain adds a named custom role with a description to
 * the crew. The server thread rejects the request, in red chat, at the first failing check: custom
 * roles disabled in the config, sender in no crew, sender not captain, name length outside 1 to
 * 30, role count at the configured maximum, or name already taken. A role that passes is added to
 * the crew's role data, marked for saving, confirmed to the captain and synced to all online
 * members.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.config.RankRankConfig;
import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;
import com.priretra.crewmenu.data.CustomCrewRole;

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

public class CCreateCustomRolePacket {
    private final String roleName;
    private final String description;

    public CCreateCustomRolePacket(String roleName, String description) {
        this.roleName = roleName;
        this.description = description;
    }

    public static void encode(CCreateCustomRolePacket packet, PacketBuffer buf) {
        buf.func_180714_a(packet.roleName);
        buf.func_180714_a(packet.description);
    }

    /**
     * The decode limits are 50 for the name and 200 for the description. A name of 31 to 50
     * characters still decodes, but the length check below rejects it.
     */
    public static CCreateCustomRolePacket decode(PacketBuffer buf) {
        return new CCreateCustomRolePacket(
                buf.func_150789_c(50),
                buf.func_150789_c(200)
        );
    }

    public static void handle(CCreateCustomRolePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            if (sender == null) return;
            // This is checked before the crew lookups, so with custom roles off every sender gets
            // this same message.
            if (!RankRankConfig.ALLOW_CUSTOM_ROLES.get()) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Custom roles are disabled on this server!"),
                        sender.func_110124_au());
                return;
            }

            ExtendedWorldData worldData = ExtendedWorldData.get();
            Crew crew = worldData.getCrewWithMember(sender.func_110124_au());

            if (crew == null) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "You are not in a crew!"),
                        sender.func_110124_au());
                return;
            }
            Crew.Member captain = crew.getCaptain();
            if (captain == null || !captain.getUUID().equals(sender.func_110124_au())) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Only the captain can create custom roles!"),
                        sender.func_110124_au());
                return;
            }

            // Example: a 30-character name passes, while an empty or 31-character name is refused.
            if (packet.roleName.isEmpty() || packet.roleName.length() > 30) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Role name must be between 1-30 characters!"),
                        sender.func_110124_au());
                return;
            }

            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(sender.func_71121_q());
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());

            // The count check comes before the duplicate check. With a maximum of 5 and 5 roles
            // stored, a repeated name gets the maximum message, not the duplicate one.
            if (crewRoleData.getCustomRoles().size() >= RankRankConfig.MAX_CUSTOM_ROLES.get()) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Maximum custom roles reached (" +
                                RankRankConfig.MAX_CUSTOM_ROLES.get() + ")!"),
                        sender.func_110124_au());
                return;
            }
            if (crewRoleData.hasCustomRole(packet.roleName)) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "A custom role with that name already exists!"),
                        sender.func_110124_au());
                return;
            }

            // The description is stored as decoded, with no check beyond the 200-character read
            // limit.
            CustomCrewRole newRole = new CustomCrewRole(packet.roleName, packet.description);
            crewRoleData.addCustomRole(newRole);
            roleWorldData.markForSave();
            sender.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "Created custom role: " +
                            TextFormatting.GOLD + packet.roleName),
                    sender.func_110124_au());
            // Each online member gets the updated role list.
            syncCrewRolesToMembers(sender.func_71121_q().func_73046_m(), crew, crewRoleData);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Sends one packet built from the current data to each crew member who is online; offline
     * members are skipped.
     */
    private static void syncCrewRolesToMembers(MinecraftServer server,
                                               Crew crew, CrewRoleData data) {
        SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(data);
        for (Crew.Member member : crew.getMembers()) {
            ServerPlayerEntity memberPlayer = server.func_184103_al()
                    .func_177451_a(member.getUUID());
            if (memberPlayer != null) {
                NetworkHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> memberPlayer),
                        syncPacket
                );
            }
        }
    }
}
