// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/** Named values: Byte (booleans), Integer, Long, Float, Double, String, UUID (int-array type), Tag. */
public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override public Tag encode(CompoundTag value) { return value.copy(); }
        // A tag that is not a compound decodes to an empty compound here, whereas the game's codec
        // returns a decode error.
        @Override public CompoundTag decode(Tag tag) { return tag instanceof CompoundTag c ? c.copy() : new CompoundTag(); }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    private void set(String key, Object value) { values.put(key, Objects.requireNonNull(value)); }
    public void putInt(String key, int v) { set(key, v); }
    public void putLong(String key, long v) { set(key, v); }
    public void putBoolean(String key, boolean v) { set(key, (byte) (v ? 1 : 0)); }
    public void putFloat(String key, float v) { set(key, v); }
    public void putDouble(String key, double v) { set(key, v); }
    public void putString(String key, String v) { set(key, v); }
    public void putUUID(String key, UUID v) { set(key, v); }
    public void put(String key, Tag tag) { set(key, tag); }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int getInt(String key) { return num(key).intValue(); }
    public long getLong(String key) { return num(key).longValue(); }
    public boolean getBoolean(String key) { return num(key).byteValue() != 0; }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }

    public UUID getUUID(String key) {
        if (values.get(key) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID stored under '" + key + "'");
    }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * Type 99, which the game's contains treats as any number, matches nothing in this stub.
     */
    public boolean contains(String key, int type) { return values.containsKey(key) && typeOf(values.get(key)) == type; }
    public void remove(String key) { values.remove(key); }
    public Set<String> getAllKeys() { return values.keySet(); }

    @Override public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        values.forEach((k, v) -> out.values.put(k, v instanceof Tag t ? t.copy() : v));
        return out;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && values.equals(c.values); }
    @Override public int hashCode() { return values.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(switch (v) {
                case Byte b -> b + "b";
                case Long l -> l + "L";
                case Float f -> f + "f";
                case Double d -> d + "d";
                // Strings are always double-quoted with only quotes escaped, and UUIDs print as
                // dashed text. The game also escapes backslashes, may pick single quotes, and
                // prints UUIDs as an int array.
                case String s -> '"' + s.replace("\"", "\\\"") + '"';
                default -> v.toString();
            });
        });
        return sb.append('}').toString();
    }

    private static byte typeOf(Object v) {
        return switch (v) {
            case Byte b -> TAG_BYTE;
            case Integer i -> TAG_INT;
            case Long l -> TAG_LONG;
            case Float f -> TAG_FLOAT;
            case Double d -> TAG_DOUBLE;
            case String s -> TAG_STRING;
            case UUID u -> TAG_INT_ARRAY;
            default -> ((Tag) v).getId();
        };
    }

    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            out.writeByte(typeOf(v));
            out.writeUTF(e.getKey());
            switch (v) {
                case Byte b -> out.writeByte(b);
                case Integer i -> out.writeInt(i);
                case Long l -> out.writeLong(l);
                case Float f -> out.writeFloat(f);
                case Double d -> out.writeDouble(d);
                case String s -> out.writeUTF(s);
                case UUID u -> { out.writeInt(4); out.writeLong(u.getMostSignificantBits()); out.writeLong(u.getLeastSignificantBits()); }
                default -> ((Tag) v).write(out);
            }
        }
        out.writeByte(0);
    }

    /** Reads a compound payload written by write. */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type; (type = in.readByte()) != 0; ) tag.values.put(in.readUTF(), readValue(type, in));
        return tag;
    }

    /**
     * Only the types listed are read, int arrays only of length 4, with no size or depth
     * accounting. The game reads every tag type and array length and tracks both with an
     * NbtAccounter.
     */
    private static Object readValue(byte type, DataInput in) throws IOException {
        return switch (type) {
            case TAG_BYTE -> in.readByte();
            case TAG_INT -> in.readInt();
            case TAG_LONG -> in.readLong();
            case TAG_FLOAT -> in.readFloat();
            case TAG_DOUBLE -> in.readDouble();
            case TAG_STRING -> in.readUTF();
            case TAG_INT_ARRAY -> {
                if (in.readInt() != 4) throw new IOException("Only UUID int arrays are supported");
                yield new UUID(in.readLong(), in.readLong());
            }
            case TAG_COMPOUND -> read(in);
            case TAG_LIST -> {
                byte elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) readValue(elementType, in));
                yield list;
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
