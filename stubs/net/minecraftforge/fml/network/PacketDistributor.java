// Stand-in for Forge's PacketDistributor: where a server packet goes; only PLAYER, one player.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(input.get());
    }

    public static class PacketTarget {
        private final Object target;

        PacketTarget(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return target;
        }
    }
}
