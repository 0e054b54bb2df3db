// Stand-in for NeoForge 21.1 (the loader): net.neoforged.neoforge.network.handling.IPayloadContext.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** The receiving side's player: the client player, or the sender on the server. */
public interface IPayloadContext {
    Player player();
}
