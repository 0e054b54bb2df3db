// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.network.RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/** A growable byte buffer with a read index. */
public class RegistryFriendlyByteBuf {
    private byte[] data = new byte[64];
    private int size, readIndex;
    private final DataOutputStream out = new DataOutputStream(new OutputStream() {
        @Override public void write(int b) {
            if (size == data.length) data = Arrays.copyOf(data, size * 2);
            data[size++] = (byte) b;
        }
    });
    private final DataInputStream in = new DataInputStream(new InputStream() {
        @Override public int read() { return readIndex < size ? data[readIndex++] & 0xFF : -1; }
    });

    private interface Io<T> { T run() throws IOException; }

    /** Runs a stream call; writes cannot fail, reads fail only past the end. */
    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer: " + e);
        }
    }

    public void writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = io(in::readByte);
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    private void writeByte(int b) { io(() -> { out.writeByte(b); return null; }); }
    public void writeInt(int v) { io(() -> { out.writeInt(v); return null; }); }
    public int readInt() { return io(in::readInt); }
    public void writeBoolean(boolean v) { writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return io(in::readByte) != 0; }

    public void writeUUID(UUID id) {
        io(() -> { out.writeLong(id.getMostSignificantBits()); out.writeLong(id.getLeastSignificantBits()); return null; });
    }

    public UUID readUUID() { return io(() -> new UUID(in.readLong(), in.readLong())); }

    /**
     * Strings that are too long throw IllegalArgumentException here, both when writing and when
     * reading. The game's buffer throws Netty's EncoderException when writing and DecoderException
     * when reading.
     */
    private static String check(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        return s;
    }

    /** Writes a UTF-8 string; fails when it is longer than max characters. */
    public void writeUtf(String s, int max) {
        byte[] bytes = check(s, max).getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        io(() -> { out.write(bytes); return null; });
    }

    public String readUtf(int max) {
        int length = readVarInt();
        if (length < 0 || length > max * 3) throw new IllegalArgumentException("String too big (" + length + " bytes, max " + max + " characters)");
        byte[] bytes = new byte[length];
        io(() -> { in.readFully(bytes); return null; });
        return check(new String(bytes, StandardCharsets.UTF_8), max);
    }

    /** Writes a tag with its type id; null is written as type 0. */
    public void writeNbt(Tag tag) {
        writeByte(tag == null ? 0 : tag.getId());
        if (tag != null) io(() -> { tag.write(out); return null; });
    }

    /**
     * This stub puts no size limit on the tag it reads, unlike the game, which caps a received tag
     * at 2 MiB. A tag that is not a compound gives IllegalStateException here, where the game
     * throws DecoderException.
     */
    public CompoundTag readNbt() {
        byte type = io(in::readByte);
        if (type != 0 && type != Tag.TAG_COMPOUND) throw new IllegalStateException("Not a compound tag: type " + type);
        return type == 0 ? null : io(() -> CompoundTag.read(in));
    }
}
