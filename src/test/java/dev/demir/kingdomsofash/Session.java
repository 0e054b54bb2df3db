package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.demir.kingdomsofash.town.TownService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** One launcher session for a test: the mod loaded by the launcher, a new world, the operator logged in. */
public final class Session {
    public final Main game;

    private Session(Main game) { this.game = game; }

    public static Session start(String... options) {
        try {
            String[] args = new String[options.length + 2];
            args[0] = "--gameDir";
            args[1] = Files.createTempDirectory("kingdomsofash-game").toString();
            System.arraycopy(options, 0, args, 2, options.length);
            return new Session(Main.start(args));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new world whose harbor is built, the intro skipped, the player standing at the harbor start. */
    public static Session built(String... options) {
        Session s = start(options);
        s.run("tick", "key ESCAPE");
        s.awaitTown();
        assertFalse(TownService.waiting(s.player()), "the harbor was not built");
        s.run("tick");
        return s;
    }

    /** Runs console lines and returns everything they printed. */
    public String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(game.execute(line));
        return out.toString();
    }

    /** Ticks while the player waits for a town (at most 4000 ticks); returns what that printed. */
    public String awaitTown() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 40 && TownService.waiting(player()); i++) out.append(run("tick 100"));
        return out.toString();
    }

    /** Sends a journal or dialogue action as the client does, then ticks. */
    public String act(int action) {
        PacketDistributor.sendToServer(new Network.Action(action));
        return run("tick 10");
    }

    /** How many of the item the player carries. */
    public int count(Item item) {
        return player().getInventory().items.stream().filter(i -> i.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    public ServerPlayer player() { return game.player; }

    public CompoundTag profile() { return ServerGameplay.profile(game.player); }

    /** What the client holds of the profile. */
    public CompoundTag view() { return Minecraft.getInstance().player.getData(KingdomsOfAsh.PROFILE); }

    /** Teleports to a harbor offset (TownService.NPC, TownBlueprint.FOUNTAIN, ...). */
    public String goTo(BlockPos local) {
        BlockPos at = TownService.world(game.server, local);
        return run("tp " + at.getX() + " " + at.getY() + " " + (at.getZ() + 1));
    }
}
