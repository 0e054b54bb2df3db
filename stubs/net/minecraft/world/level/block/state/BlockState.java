// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** An immutable block with a value for each property the block declares. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    /** Internal: made by {@link Block} for its default state. */
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(block)); }

    /**
     * Only Blocks.AIR counts as air here, while the game also counts cave air and void air.
     */
    public boolean isAir() { return block == Blocks.AIR; }

    public Collection<Property<?>> getProperties() { return values.keySet(); }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw missing(property);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw missing(property);
        if (!property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Value " + value + " is not allowed for " + property + " of " + this);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        // Each call builds a new state, while the game hands back one shared instance per
        // combination, so compare states here with equals, not ==.
        return new BlockState(block, next);
    }

    public boolean canSurvive(Level level, BlockPos pos) { return block.canSurvive(this, level, pos); }

    public FluidState getFluidState() { return block.getFluidState(this); }

    private IllegalArgumentException missing(Property<?> property) {
        return new IllegalArgumentException("Property " + property + " does not exist in " + this);
    }

    /** Internal (launcher's setblock): reads {@code minecraft:campfire[lit=false]} or {@code campfire}. */
    public static BlockState parse(String text) {
        int open = text.indexOf('[');
        String name = (open < 0 ? text : text.substring(0, open)).trim();
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(name));
        if (block == null) throw new IllegalArgumentException("Unknown block: " + name);
        BlockState state = block.defaultBlockState();
        if (open < 0) return state;
        if (!text.endsWith("]")) throw new IllegalArgumentException("Missing ] in " + text);
        for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            if (pair.isBlank()) continue;
            String[] kv = pair.split("=", 2);
            Property<?> property = state.values.keySet().stream().filter(p -> p.getName().equals(kv[0].trim()))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException(name + " has no property " + kv[0].trim()));
            state = state.with(property, kv.length < 2 ? "" : kv[1].trim());
        }
        return state;
    }

    private <T extends Comparable<T>> BlockState with(Property<T> property, String text) {
        return setValue(property, property.getValue(text).orElseThrow(
                () -> new IllegalArgumentException("Bad value " + text + " for " + property)));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }

    @Override
    public String toString() {
        // Gives text such as minecraft:campfire[lit=false]; the game's text wraps the id as
        // Block{minecraft:campfire}.
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
        if (values.isEmpty()) return id;
        StringJoiner j = new StringJoiner(",", id + "[", "]");
        values.forEach((p, v) -> j.add(p.getName() + "=" + p.valueName(v)));
        return j.toString();
    }
}
