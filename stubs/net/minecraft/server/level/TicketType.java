// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.server.level.TicketType, the kind of a chunk ticket.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public final class TicketType<T> {
    public static final TicketType<BlockPos> PORTAL = new TicketType<>();

    private TicketType() {}
}
