/*
 * Sets up the mod's one network channel and registers all five packet types on it. Four are
 * client-to-server requests and SSyncCrewRolesPacket is the server's reply. Each type's id comes
 * from the order of the register calls.
 */
package com.priretra.crewmenu.network;

import com.priretra.crewmenu.RankRankNoMi;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both version checks accept only an exact match with this string, so a client and server must
     * share the same value to connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(RankRankNoMi.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Incremented once per registration, so the packets get ids 0 to 4 in the order below.
     * Reordering the calls changes which id each type uses, so both sides must run the same code.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(
            packetId++,
            CAssignCrewRolePacket.class,
            CAssignCrewRolePacket::encode,
            CAssignCrewRolePacket::decode,
            CAssignCrewRolePacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            CCreateCustomRolePacket.class,
            CCreateCustomRolePacket::encode,
            CCreateCustomRolePacket::decode,
            CCreateCustomRolePacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            CDeleteCustomRolePacket.class,
            CDeleteCustomRolePacket::encode,
            CDeleteCustomRolePacket::decode,
            CDeleteCustomRolePacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            COpenCrewRoleScreenPacket.class,
            COpenCrewRoleScreenPacket::encode,
            COpenCrewRoleScreenPacket::decode,
            COpenCrewRoleScreenPacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            SSyncCrewRolesPacket.class,
            SSyncCrewRolesPacket::encode,
            SSyncCrewRolesPacket::decode,
            SSyncCrewRolesPacket::handle
        );
    }
}
