// Stand-in for Forge's NetworkEvent.Context: the side a packet arrived on; queued work runs on that side at once.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayerEntity sender;

        /** sender is null for a packet that arrived on the client. */
        public Context(ServerPlayerEntity sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        public ServerPlayerEntity getSender() {
            return sender;
        }

        /** The host handles every packet at once, so nothing waits on this. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
