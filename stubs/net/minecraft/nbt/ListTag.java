// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one kind. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override public byte getId() { return TAG_LIST; }

    byte elementType() { return items.isEmpty() ? 0 : items.get(0).getId(); }

    @Override public Tag get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return items.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); items.add(i, t); }
    @Override public Tag remove(int i) { return items.remove(i); }

    private void check(Tag t) {
        if (t == null || !items.isEmpty() && t.getId() != elementType())
            throw new UnsupportedOperationException("Tag of another type than the list's " + elementType());
    }

    /**
     * Of the game's typed element getters, only getCompound exists here; getString, getInt and the
     * rest are absent.
     */
    public CompoundTag getCompound(int i) {
        return i >= 0 && i < size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public ListTag copy() {
        ListTag out = new ListTag();
        for (Tag t : items) out.items.add(t.copy());
        return out;
    }

    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(items.size());
        for (Tag t : items) t.write(out);
    }
}
