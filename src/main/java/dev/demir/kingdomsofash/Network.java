/*
 * Registers four custom payloads with NeoForge under version "3" and defines each one's type id
 * and stream codec. IntroDone and Action go from client to server and are passed to IntroService
 * and ServerGameplay. Dialogue and Profile go from server to client: Dialogue is handed to a
 * replaceable static consumer, and Profile replaces the player's PROFILE attachment data.
 */
package dev.demir.kingdomsofash;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Network {
    /**
     * Starts as a no-op, so Dialogue packets are discarded until code on the receiving side
     * assigns its own consumer to this static field.
     */
    public static Consumer<Dialogue> dialogueReceiver = d -> {};

    private Network() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under this version string, so both sides must use the
        // same value.
        PayloadRegistrar registrar = event.registrar("3");
        registrar.playToServer(IntroDone.TYPE, IntroDone.CODEC, (payload, context) -> {
            // The server-bound handlers act only when the sender is a ServerPlayer, and ignore the
            // packet otherwise.
            if (context.player() instanceof ServerPlayer player) {
                IntroService.finish(player, payload.session());
            }
        });
        registrar.playToClient(Dialogue.TYPE, Dialogue.CODEC, (dialogue, context) -> dialogueReceiver.accept(dialogue));
        // Stores a copy of the received tag, not the payload's own instance, as the player's
        // profile data.
        registrar.playToClient(Profile.TYPE, Profile.CODEC, (payload, context) -> context.player().setData(KingdomsOfAsh.PROFILE, payload.data().copy()));
        registrar.playToServer(Action.TYPE, Action.CODEC, (payload, context) -> {
            if (context.player() instanceof ServerPlayer player) ServerGameplay.action(player, payload.action());
        });
    }

    public record Profile(CompoundTag data) implements CustomPacketPayload {
        public static final Type<Profile> TYPE = new Type<>(KingdomsOfAsh.id("profile"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Profile> CODEC = StreamCodec.of(
                (buf, value) -> buf.writeNbt(value.data),
                buf -> { CompoundTag tag = buf.readNbt(); return new Profile(tag == null ? new CompoundTag() : tag); }
        );
        @Override public Type<Profile> type() { return TYPE; }
    }

    public record Action(int action) implements CustomPacketPayload {
        /**
         * Action codes are sent as a VarInt, so each of these small values takes one byte on the
         * wire.
         */
        public static final int CLAIM = 0;
        public static final int CAST = 1;
        public static final int FOUND = 2;
        public static final int SELL_LOGS = 3;
        public static final int BUY_BREAD = 4;
        public static final int FROST = 5;
        public static final int HEAL = 6;
        public static final int DEPART = 7;
        public static final Type<Action> TYPE = new Type<>(KingdomsOfAsh.id("action"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> CODEC = StreamCodec.of((buf, value) -> buf.writeVarInt(value.action), buf -> new Action(buf.readVarInt()));
        @Override public Type<Action> type() { return TYPE; }
    }

    public record IntroDone(UUID session) implements CustomPacketPayload {
        public static final Type<IntroDone> TYPE = new Type<>(KingdomsOfAsh.id("intro_done"));
        public static final StreamCodec<RegistryFriendlyByteBuf, IntroDone> CODEC =
                StreamCodec.of((b, p) -> b.writeUUID(p.session), b -> new IntroDone(b.readUUID()));
        @Override public Type<IntroDone> type() { return TYPE; }
    }

    public record Dialogue(String speaker, String text, int action) implements CustomPacketPayload {
        public static final Type<Dialogue> TYPE = new Type<>(KingdomsOfAsh.id("dialogue"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Dialogue> CODEC =
                StreamCodec.of((b, d) -> {
                    // The 128 and 2048 character limits must match on write and read, and writeUtf
                    // fails to encode longer strings; action here is a fixed four-byte int.
                    b.writeUtf(d.speaker, 128); b.writeUtf(d.text, 2048); b.writeInt(d.action);
                }, b -> new Dialogue(b.readUtf(128), b.readUtf(2048), b.readInt()));
        @Override public Type<Dialogue> type() {
            return TYPE;
        }
    }
}
