// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.network.PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Passes payloads between the server and the one client through their StreamCodec; none without a receiver. */
public final class PacketDistributor {
    private PacketDistributor() { }

    /** Delivered when the client's player is that player. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        if (client != null && client.getUUID().equals(player.getUUID())) deliver(payload, true, client);
    }

    /** Delivered to the server's copy of the client's player. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        Player sender = mc.player == null || server == null ? null : server.getPlayerList().getPlayer(mc.player.getUUID());
        if (sender != null) deliver(payload, false, sender);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient)
            throw new IllegalStateException("No " + (toClient ? "client" : "server") + "bound payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        registration.handler().handle(registration.codec().decode(buf), () -> receiver);
    }
}
