// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import java.lang.reflect.Field;
import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FluidState;

/** The blocks the mod names, plus a few to place by hand; each registers as minecraft:<lowercase field name>. */
public final class Blocks {
    /**
     * Only these blocks exist in this stub, and many are plain Blocks without the game's
     * properties: slabs have no type, chests, barrels and wall torches no facing, and water and
     * lava are not liquid blocks but carry a fixed fluid state.
     */
    public static final Block AIR = new Block(), WATER = fluid("water"), LAVA = fluid("lava"),
            FIRE = new BaseFireBlock(), SOUL_FIRE = new BaseFireBlock(), CAMPFIRE = new CampfireBlock(),
            FURNACE = new AbstractFurnaceBlock(), BLAST_FURNACE = new AbstractFurnaceBlock(),
            SMOKER = new AbstractFurnaceBlock(), CANDLE = new AbstractCandleBlock(), LANTERN = new LanternBlock(),
            SOUL_LANTERN = new LanternBlock(), LADDER = new LadderBlock(), SPRUCE_TRAPDOOR = new TrapDoorBlock(),
            SPRUCE_DOOR = new DoorBlock(), RED_BED = new BedBlock(), FARMLAND = new FarmBlock(),
            WHEAT = new CropBlock(), ANVIL = new Block(), AZALEA_LEAVES = new LeavesBlock(), BARREL = new Block(),
            BLUE_ICE = new Block(), BLUE_WOOL = new Block(), BOOKSHELF = new Block(), BRICKS = new Block(),
            BRICK_SLAB = new Block(), BRICK_STAIRS = new StairBlock(), CALCITE = new Block(), CHEST = new Block(),
            CHISELED_STONE_BRICKS = new Block(), COBBLESTONE = new Block(), CRAFTING_TABLE = new Block(),
            CRYING_OBSIDIAN = new Block(), CYAN_WOOL = new Block(), DARK_OAK_PLANKS = new Block(),
            DARK_OAK_STAIRS = new StairBlock(), DARK_PRISMARINE_SLAB = new Block(),
            DARK_PRISMARINE_STAIRS = new StairBlock(), DEEPSLATE_BRICKS = new Block(),
            DEEPSLATE_TILE_STAIRS = new StairBlock(), DIRT = new Block(), ENCHANTING_TABLE = new Block(),
            FLOWER_POT = floor(), FROSTED_ICE = new Block(), GLASS = new Block(), GRASS_BLOCK = new Block(),
            HAY_BLOCK = new Block(), ICE = new Block(), LAVA_CAULDRON = new Block(),
            LIGHT_GRAY_TERRACOTTA = new Block(), LODESTONE = new Block(), MAGMA_BLOCK = new Block(),
            OAK_FENCE = new Block(), OAK_LEAVES = new LeavesBlock(), OAK_LOG = new Block(), OAK_PLANKS = new Block(),
            PACKED_ICE = new Block(), POLISHED_ANDESITE = new Block(), POLISHED_BLACKSTONE = new Block(),
            POLISHED_BLACKSTONE_BRICK_STAIRS = new StairBlock(), POLISHED_DIORITE = new Block(),
            POTTED_AZURE_BLUET = floor(), POTTED_BLUE_ORCHID = floor(), POTTED_CORNFLOWER = floor(),
            POTTED_DANDELION = floor(), POTTED_FERN = floor(), POTTED_POPPY = floor(), POWDER_SNOW = new Block(),
            PRISMARINE_BRICK_STAIRS = new StairBlock(), QUARTZ_BLOCK = new Block(), RED_WOOL = new Block(),
            SAND = new Block(), SEA_LANTERN = new Block(), SMOOTH_STONE = new Block(), SNOW = floor(),
            SNOW_BLOCK = new Block(), SOUL_TORCH = floor(), SOUL_WALL_TORCH = new Block(), SPRUCE_FENCE = new Block(),
            SPRUCE_LOG = new Block(), SPRUCE_PLANKS = new Block(), SPRUCE_SLAB = new Block(),
            SPRUCE_STAIRS = new StairBlock(), STONE = new Block(), STONE_BRICKS = new Block(),
            STONE_BRICK_SLAB = new Block(), STONE_BRICK_STAIRS = new StairBlock(), STRIPPED_DARK_OAK_LOG = new Block(),
            STRIPPED_OAK_WOOD = new Block(), STRIPPED_SPRUCE_LOG = new Block(), TARGET = new Block(), TORCH = floor(),
            WALL_TORCH = new Block(), WHITE_TERRACOTTA = new Block(), WHITE_WOOL = new Block();

    static {
        try {
            for (Field f : Blocks.class.getFields()) BuiltInRegistries.BLOCK.register(
                    ResourceLocation.withDefaultNamespace(f.getName().toLowerCase(Locale.ROOT)), (Block) f.get(null));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Blocks() {}

    private static Block floor() {
        Block block = new Block();
        block.floor = true;
        return block;
    }

    /**
     * Every state of such a block shares one fluid state, so water and lava have no LEVEL property
     * here, unlike the game's liquid blocks.
     */
    private static Block fluid(String name) {
        Block block = new Block();
        block.fluid = new FluidState(ResourceLocation.withDefaultNamespace(name));
        return block;
    }
}
