// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command (a player, or the server when null), with a permission level; keeps its feedback. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;
    public final List<Component> successes = new ArrayList<>(), failures = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel) {
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public Entity getEntity() { return player; }

    /** The player's position, or the overworld spawn for the server. */
    public Vec3 getPosition() {
        return player != null ? player.position() : Vec3.atCenterOf(server.overworld().getSharedSpawnPos());
    }

    /**
     * broadcastToAdmins is ignored here, whereas in the game a true value also relays the message
     * to other operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        successes.add(text);
        if (player != null) player.sendSystemMessage(text);
    }

    public void sendFailure(Component message) {
        // The text is flattened to a plain string before being coloured red, which drops any
        // styling of its own; the game keeps that styling.
        Component text = Component.literal(message.getString()).withStyle(ChatFormatting.RED);
        failures.add(text);
        if (player != null) player.sendSystemMessage(text);
    }
}
