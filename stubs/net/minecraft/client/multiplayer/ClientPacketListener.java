// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.multiplayer.ClientPacketListener; it only marks
// that the client is connected (payloads travel through PacketDistributor).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
