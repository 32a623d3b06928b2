/*
 * Client-to-server request by which a crew captain removes one of the crew's custom roles by name.
 * The name is decoded with a 50-character limit. The server thread checks crew membership and then
 * the captain, answering failures in red chat. It then asks the crew's role data to remove the
 * role. Saving, the confirmation and the sync to online members happen only when something was
 * removed. Otherwise the captain is told that the role was not found.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;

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

public class CDeleteCustomRolePacket {
    private final String roleName;

    public CDeleteCustomRolePacket(String roleName) {
        this.roleName = roleName;
    }

    public static void encode(CDeleteCustomRolePacket packet, PacketBuffer buf) {
        buf.func_180714_a(packet.roleName);
    }

    public static CDeleteCustomRolePacket decode(PacketBuffer buf) {
        // Uses the same 50-character cap as the create request's name.
        return new CDeleteCustomRolePacket(buf.func_150789_c(50));
    }

    public static void handle(CDeleteCustomRolePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            if (sender == null) return;
            ExtendedWorldData worldData = ExtendedWorldData.get();
            Crew crew = worldData.getCrewWithMember(sender.func_110124_au());

            if (crew == null) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "You are not in a crew!"),
                    sender.func_110124_au());
                return;
            }
            Crew.Member captain = crew.getCaptain();
            if (captain == null || !captain.getUUID().equals(sender.func_110124_au())) {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Only the captain can delete custom roles!"),
                    sender.func_110124_au());
                return;
            }

            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(sender.func_71121_q());
            // Data is created empty when the crew has none yet, and then the removal below finds
            // nothing.
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());
            boolean removed = crewRoleData.removeCustomRole(packet.roleName);
            // Data is marked for saving and members are synced only when removeCustomRole reports
            // a change.
            if (removed) {
                roleWorldData.markForSave();
                sender.func_145747_a(new StringTextComponent(TextFormatting.GREEN + "Deleted custom role: " +
                                TextFormatting.GOLD + packet.roleName),
                        sender.func_110124_au());
                syncCrewRolesToMembers(sender.func_71121_q().func_73046_m(), crew, crewRoleData);
            } else {
                sender.func_145747_a(new StringTextComponent(TextFormatting.RED + "Custom role not found: " +
                                packet.roleName),
                        sender.func_110124_au());
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Builds one packet from the current data and sends it to each crew member who is online;
     * offline members are skipped.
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
