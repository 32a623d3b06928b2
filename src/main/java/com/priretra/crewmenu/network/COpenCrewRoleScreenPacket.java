/*
 * Empty client-to-server request that asks for the sender's crew role data. On the server thread
 * it sends the sender alone an SSyncCrewRolesPacket for their crew. A sender in no crew gets
 * nothing back and no message.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.data.CrewRoleData;
import com.priretra.crewmenu.data.CrewRoleWorldData;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

public class COpenCrewRoleScreenPacket {

    /**
     * The packet has no fields, so nothing is written, and decode just makes a fresh instance.
     */
    public static void encode(COpenCrewRoleScreenPacket packet, PacketBuffer buf) {
    }
    public static COpenCrewRoleScreenPacket decode(PacketBuffer buf) {
        return new COpenCrewRoleScreenPacket();
    }

    public static void handle(COpenCrewRoleScreenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            if (sender == null) return;

            ExtendedWorldData worldData = ExtendedWorldData.get();
            Crew crew = worldData.getCrewWithMember(sender.func_110124_au());

            if (crew == null) {
                return;
            }

            CrewRoleWorldData roleWorldData = CrewRoleWorldData.get(sender.func_71121_q());
            // Creating missing data means a crew with no roles yet still gets a reply with empty
            // data.
            CrewRoleData crewRoleData = roleWorldData.getOrCreateCrewData(crew.getName());

            SSyncCrewRolesPacket syncPacket = new SSyncCrewRolesPacket(crewRoleData);
            NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> sender),
                syncPacket
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
