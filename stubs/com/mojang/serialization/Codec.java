// Stand-in for com.mojang.serialization (DataFixerUpper): Codec, reduced to tag conversion.
package com.mojang.serialization;

import net.minecraft.nbt.Tag;

/** Converts a value to and from a tag. */
public interface Codec<T> {
    Tag encode(T value);

    T decode(Tag tag);
}
