// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block type: its declared properties (first value the default), its id comes from the registry. */
public class Block {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private static final FluidState NO_FLUID = new FluidState(null);

    private BlockState defaultState;
    /** Needs a non-air block below to survive. */
    boolean floor;
    FluidState fluid = NO_FLUID;

    public Block(Property<?>... properties) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        defaultState = new BlockState(this, values);
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public final BlockState defaultBlockState() { return defaultState; }

    /** The default state with the values of the properties both blocks declare copied from {@code other}. */
    public BlockState withPropertiesOf(BlockState other) {
        BlockState s = defaultState;
        for (Property<?> p : s.getProperties()) if (other.hasProperty(p)) s = copy(s, p, other);
        return s;
    }

    private static <T extends Comparable<T>> BlockState copy(BlockState to, Property<T> p, BlockState from) {
        return to.setValue(p, from.getValue(p));
    }

    /** Internal, see {@link BlockState#canSurvive}. */
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        return !floor || !level.getBlockState(pos.below()).isAir();
    }

    /** Internal, see {@link BlockState#getFluidState}. */
    public FluidState getFluidState(BlockState state) { return fluid; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
