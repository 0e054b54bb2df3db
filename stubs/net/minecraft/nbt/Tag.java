// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.nbt.Tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Common supertype of the NBT containers; plain values live inside CompoundTag. */
public interface Tag {
    int TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9,
            TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;

    byte getId();

    Tag copy();

    /** Writes the binary payload (the type id is written by the container). */
    void write(DataOutput out) throws IOException;
}
