/*
 * Builds a fixed list of decorative block placements for one city. These are interior beams with
 * hanging lanterns, porch awnings, barrels with ferns, and lamp posts. plan calls room for each
 * house, adds a main-hall variant chosen by city and blueprint version, then adds the posts and
 * lamps, and returns an unmodifiable copy. City 2 uses soul lanterns in place of lanterns, except
 * for the four plain lanterns added last.
 */
package dev.demir.kingdomsofash.town;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class CityDetails {
    public record Detail(BlockPos pos, BlockState state) {
    }

    private final List<Detail> details = new ArrayList<>();
    private final Block light;

    private CityDetails(int city) {
        // The default hanging-light block is chosen once here and reused by hanging and post.
        light = city == 2 ? Blocks.SOUL_LANTERN : Blocks.LANTERN;
    }

    private void add(int x, int y, int z, Block block) {
        details.add(new Detail(new BlockPos(x, y, z), block.defaultBlockState()));
    }

    private void hanging(int x, int y, int z) {
        details.add(new Detail(new BlockPos(x, y, z), light.defaultBlockState()
                .setValue(LanternBlock.HANGING, true)));
    }

    /**
     * Places four fence blocks at y 66 to 69 with a light on top at y 70.
     */
    private void post(int x, int z) {
        for (int y = 66; y <= 69; y++) {
            add(x, y, z, Blocks.SPRUCE_FENCE);
        }
        add(x, 70, z, light);
    }

    /**
     * For each floor, lays a plank beam along x at z + depth / 2 and height 69 + 5 * floor +
     * yOffset, with a lantern hung one block below it every 6 blocks from dx 3. For example, width
     * 13 gives planks at dx 1 to 12 and lanterns at dx 3 and 9.
     */
    private void room(int x, int z, int width, int depth, int floors, int yOffset) {
        for (int floor = 0; floor < floors; floor++) {
            int y = 69 + floor * 5 + yOffset;
            for (int dx = 1; dx < width; dx++) {
                add(x + dx, y, z + depth / 2, Blocks.SPRUCE_PLANKS);
            }
            for (int dx = 3; dx < width - 1; dx += 6) {
                hanging(x + dx, y - 1, z + depth / 2);
            }
        }

        // Adds a 6-by-2 slab awning in front of the room, centred on width / 2. For width 13 it
        // spans dx 4 to 9 at z + depth + 1 and z + depth + 2.
        for (int dx = width / 2 - 2; dx <= width / 2 + 3; dx++) {
            for (int dz = 1; dz <= 2; dz++) {
                add(x + dx, 70 + yOffset, z + depth + dz, Blocks.SPRUCE_SLAB);
            }
        }
        hanging(x + width / 2 - 1, 69 + yOffset, z + depth + 1);
        hanging(x + width / 2 + 2, 69 + yOffset, z + depth + 1);
        // A barrel with a potted fern on top goes at each side, at dx 1 and dx width - 1.
        for (int dx : new int[]{1, width - 1}) {
            add(x + dx, 66 + yOffset, z + depth + 1, Blocks.BARREL);
            add(x + dx, 67 + yOffset, z + depth + 1, Blocks.POTTED_FERN);
        }
    }

    public static List<Detail> plan(int city, int blueprintVersion) {
        CityDetails cityDetails = new CityDetails(city);
        // Only city 0 gives this first house two floors.
        cityDetails.room(-71, -18, 13, 13, city == 0 ? 2 : 1, 0);
        cityDetails.room(-50, -18, 15, 12, 2, 0);
        cityDetails.room(37, -18, 13, 13, 2, 0);
        cityDetails.room(59, -18, 15, 12, 1, 0);
        cityDetails.room(-70, 8, 14, 16, 1, 0);
        cityDetails.room(-49, 8, 12, 13, 2, 0);
        cityDetails.room(36, 8, 16, 16, 2, 0);
        cityDetails.room(60, 8, 13, 14, 2, 0);
        cityDetails.room(-70, 35, 16, 7, 1, 0);
        cityDetails.room(38, 35, 15, 7, 1, 0);

        // City 0 gets one three-floor hall. City 1 with blueprint version 1 or later gets three
        // halls raised 8 blocks. Older city 1 gets one two-floor hall, and any other city gets one
        // wide hall.
        if (city == 0) {
            cityDetails.room(-22, -71, 44, 25, 3, 0);
        } else if (city == 1 && blueprintVersion >= 1) {
            cityDetails.room(-29, -76, 22, 24, 2, 8);
            cityDetails.room(7, -76, 22, 24, 2, 8);
            cityDetails.room(-9, -66, 18, 22, 3, 8);
        } else if (city == 1) {
            cityDetails.room(-22, -71, 44, 22, 2, 0);
        } else {
            cityDetails.room(-29, -76, 58, 27, 2, 0);
        }

        // Six x values by three z values give 18 full lamp posts.
        for (int x : new int[]{-76, -55, -34, 34, 55, 76}) {
            for (int z : new int[]{-23, 30, 48}) {
                cityDetails.post(x, z);
            }
        }

        // These are shorter lamps: a single fence with the light directly above it.
        for (int z : new int[]{52, 62, 74}) {
            for (int x : new int[]{16, 23}) {
                cityDetails.add(x, 66, z, Blocks.SPRUCE_FENCE);
                cityDetails.add(x, 67, z, cityDetails.light);
            }
        }
        for (int x : new int[]{-10, 10}) {
            cityDetails.post(x, 38);
            for (int dx = 0; dx < 4; dx++) {
                cityDetails.add(x + dx, 66, 36, Blocks.SPRUCE_SLAB);
            }
        }
        // These use Blocks.LANTERN whatever the city.
        for (int x : new int[]{-3, 3}) {
            cityDetails.add(x, 67, 6, Blocks.LANTERN);
            cityDetails.add(x, 67, 12, Blocks.LANTERN);
        }
        return List.copyOf(cityDetails.details);
    }
}
