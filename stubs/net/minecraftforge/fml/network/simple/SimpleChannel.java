// Stand-in for Forge's SimpleChannel: each packet is encoded to bytes, decoded and handled on the other side.
package net.minecraftforge.fml.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private static class Message<M> {
        final Class<M> type;
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Message(Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, PacketBuffer> encoder,
                                    Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) {
            throw new IllegalArgumentException("Message index " + index + " is already registered on " + name);
        }
        byId.put(index, new Message<>(messageType, encoder, decoder, messageConsumer));
    }

    public boolean isRegistered(Class<?> messageType) {
        return byId.values().stream().anyMatch(m -> m.type == messageType);
    }

    /** Only the local client's player receives for real; a packet to anyone else is decoded and logged. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayerEntity player = (ServerPlayerEntity) target.getTarget();
        System.out.println("[packet to " + player.func_146103_bH().getName() + "] " + message.getClass().getSimpleName());
        Object received = transfer(message);
        PlayerEntity local = Minecraft.func_71410_x().field_71439_g;
        if (local != null && local.func_110124_au().equals(player.func_110124_au())) {
            // The handler runs at once on the sending thread, whereas Forge sends the packet over
            // the connection and handles it later on the receiving side's network thread.
            handle(received, null);
        }
    }

    public <M> void sendToServer(M message) {
        System.out.println("[packet to server] " + message.getClass().getSimpleName());
        Minecraft mc = Minecraft.func_71410_x();
        // This only reaches the integrated server, whose player list supplies the sender, whereas
        // Forge sends over the client's connection to whatever server it joined.
        handle(transfer(message), mc.func_71401_C().func_184103_al().func_177451_a(mc.field_71439_g.func_110124_au()));
    }

    @SuppressWarnings("unchecked")
    private <M> Object transfer(M message) {
        for (Map.Entry<Integer, Message<?>> entry : byId.entrySet()) {
            if (entry.getValue().type == message.getClass()) {
                PacketBuffer out = new PacketBuffer();
                // The index is written as a VarInt here, whereas Forge writes it as a single
                // unsigned byte.
                out.writeVarInt(entry.getKey());
                ((Message<M>) entry.getValue()).encoder.accept(message, out);
                PacketBuffer in = new PacketBuffer(out.toByteArray());
                return byId.get(in.readVarInt()).decoder.apply(in);
            }
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M message, ServerPlayerEntity sender) {
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        for (Message<?> registered : byId.values()) {
            if (registered.type == message.getClass()) {
                ((Message<M>) registered).handler.accept(message, () -> context);
            }
        }
    }
}
