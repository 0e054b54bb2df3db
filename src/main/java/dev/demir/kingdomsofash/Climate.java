/*
 * Estimates the temperature at a block position from an ambient value plus the strongest nearby
 * heat and the strongest nearby cold. Sample scans blocks within a radius of 5, classifies each
 * through source and weakens it by distance via ClimateRules.influence. Heat and cold are tracked
 * as separate maxima rather than sums. Burning entities, blazes and magma cubes then compete for
 * the heat slot. ClimateRules.combine clamps the result, and the names of the winning sources form
 * the label.
 */
package dev.demir.kingdomsofash;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Samples nearby heat and cold sources (blocks, burning and fire creatures)
 * and combines them with the ambient value into a temperature (-50 to 80).
 */
public final class Climate {
    /**
     * These tags are data-driven and are checked only after every built-in block in source has
     * failed to match.
     */
    public static final TagKey<Block> HEAT = TagKey.create(Registries.BLOCK, KingdomsOfAsh.id("heat_sources"));
    public static final TagKey<Block> COLD = TagKey.create(Registries.BLOCK, KingdomsOfAsh.id("cold_sources"));

    /**
     * Degrees is already clamped. Heat and cold are the non-negative winning effects, and source
     * is the display label.
     */
    public record Sample(int degrees, String source, int heat, int cold) {}
    private record Source(int strength, String name) {}

    public static Sample sample(Level level, BlockPos center, int ambient) {
        int heat = 0, cold = 0; String hotName = "", coldName = "";
        // The box reaches 5 blocks horizontally but only 4 vertically. The distance filter below
        // then trims it to a sphere cut off at ±4 in height.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-5, -4, -5), center.offset(5, 4, 5))) {
            double distance = Math.sqrt(center.distSqr(pos));
            if (distance > 5) continue;
            Source source = source(level.getBlockState(pos));
            if (source.strength == 0) continue;
            // Cold sources carry negative strength, so the magnitude drives falloff and the sign
            // picks the bucket. For example, blue ice (-32) at distance 3 gives round(32 × 0.5) =
            // 16 cold.
            int effect = ClimateRules.influence(Math.abs(source.strength), distance);
            // Only the single strongest source of each kind counts. Two torches give the same heat
            // as one.
            if (source.strength > 0 && effect > heat) { heat = effect; hotName = source.name; }
            if (source.strength < 0 && effect > cold) { cold = effect; coldName = source.name; }
        }
        for (Entity entity : level.getEntities((Entity) null, new AABB(center).inflate(5), e ->
                e.isOnFire() || e instanceof Blaze || e instanceof MagmaCube)) {
            // Distance is measured from the block centre, so an entity inside the inflated box can
            // still fall outside radius 5.
            double distance = entity.position().distanceTo(Vec3.atCenterOf(center));
            if (distance > 5) continue;
            // Every fire-related entity counts as strength 30. At distance 2 that is round(30 ×
            // 4/6) = 20.
            int effect = ClimateRules.influence(30, distance);
            if (effect > heat) {
                heat = effect;
                hotName = entity.isOnFire() ? "Burning creature" : "Fire creature";
            }
        }
        // With no source the label is "Ambient". With only one kind present the label comes from
        // that side, since the other side is 0.
        String label = heat == 0 && cold == 0 ? "Ambient" : heat >= cold ? hotName : coldName;
        // When both heat and cold are present, both names are shown, for example "Campfire / Ice".
        if (heat > 0 && cold > 0) label = hotName + " / " + coldName;
        return new Sample(ClimateRules.combine(ambient, heat, cold), label, heat, cold);
    }

    /**
     * The first matching rule wins, so order matters. Lava is tested before everything else, and
     * the tags come after every named block.
     */
    private static Source source(BlockState s) {
        // Blocks without a LIT property count as unlit here.
        boolean lit = s.hasProperty(BlockStateProperties.LIT) && s.getValue(BlockStateProperties.LIT);
        if (s.getFluidState().is(FluidTags.LAVA) || s.is(Blocks.LAVA_CAULDRON)) return new Source(55, "Lava");
        if (s.getBlock() instanceof BaseFireBlock) return new Source(34, "Fire");
        if (s.getBlock() instanceof CampfireBlock && lit) return new Source(35, "Campfire");
        if (s.getBlock() instanceof AbstractFurnaceBlock && lit) return new Source(30, "Lit furnace");
        if (s.is(Blocks.MAGMA_BLOCK)) return new Source(35, "Magma");
        if (s.is(Blocks.TORCH) || s.is(Blocks.WALL_TORCH) || s.is(Blocks.SOUL_TORCH) || s.is(Blocks.SOUL_WALL_TORCH)) return new Source(8, "Torch");
        if (s.is(Blocks.LANTERN) || s.is(Blocks.SOUL_LANTERN)) return new Source(10, "Lantern");
        if (AbstractCandleBlock.isLit(s)) return new Source(4, "Candle");
        // Tagged heat blocks with no LIT property always count. Those that have the property count
        // only while lit.
        if (s.is(HEAT) && (!s.hasProperty(BlockStateProperties.LIT) || lit)) return new Source(30, "Heat source");
        if (s.is(COLD)) return new Source(-25, "Cold source");
        if (s.is(Blocks.FROSTED_ICE)) return new Source(-20, "Frosted ice");
        if (s.is(Blocks.BLUE_ICE)) return new Source(-32, "Blue ice");
        if (s.is(Blocks.PACKED_ICE)) return new Source(-26, "Packed ice");
        if (s.is(Blocks.ICE)) return new Source(-20, "Ice");
        if (s.is(Blocks.POWDER_SNOW)) return new Source(-28, "Powder snow");
        if (s.is(Blocks.SNOW_BLOCK) || s.is(Blocks.SNOW)) return new Source(-12, "Snow");
        return new Source(0, "");
    }
}
