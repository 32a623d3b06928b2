/*
 * Server-to-client packet that carries one crew's whole role data as an NBT compound. On the
 * client it rebuilds a CrewRoleData from that compound and makes it the current data that the
 * member list reads.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.client.ClientCrewRoleData;
import com.priretra.crewmenu.data.CrewRoleData;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SSyncCrewRolesPacket {
    private final CompoundNBT crewRoleDataNBT;

    public SSyncCrewRolesPacket(CrewRoleData data) {
        // The data is serialized when the packet is built. One instance sent to many members
        // therefore carries the same snapshot, and later changes to data do not reach it.
        this.crewRoleDataNBT = data.write();
    }

    public SSyncCrewRolesPacket(CompoundNBT nbt) {
        this.crewRoleDataNBT = nbt;
    }

    public static void encode(SSyncCrewRolesPacket packet, PacketBuffer buf) {
        buf.func_150786_a(packet.crewRoleDataNBT);
    }

    public static SSyncCrewRolesPacket decode(PacketBuffer buf) {
        return new SSyncCrewRolesPacket(buf.func_150793_b());
    }

    public static void handle(SSyncCrewRolesPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The decoded compound may be null, and then the client keeps its previous role data.
            if (packet.crewRoleDataNBT != null) {
                CrewRoleData data = CrewRoleData.read(packet.crewRoleDataNBT);
                ClientCrewRoleData.setCurrentCrewRoleData(data);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
