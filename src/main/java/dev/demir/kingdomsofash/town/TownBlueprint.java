/*
 * Describes a walled harbour town as an ordered list of boxes, each filled with one block state.
 * The constructor picks a block palette from the style number and reference flag, then build lays
 * down terrain, roads, docks and walls, calls keep, citadel or academy for the landmark, and adds
 * houses, market, fountain, smithy, farms, ship and lighthouse through helpers that all end in
 * box. Boxes overlap, so list order matters: shell clears to air before its walls, and doorways
 * are cut after the walls they pierce. The roof and lift fields are temporary state that house and
 * referenceCitadel set and then restore.
 */
package dev.demir.kingdomsofash.town;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

public final class TownBlueprint {
	/**
	 * Corners are inclusive, so equal corners make one block; box rejects inverted corners before
	 * a Box is created, so every Box built here has a volume of at least 1.
	 */
	public record Box(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
		public int volume() {
			return (x2 - x1 + 1) * (y2 - y1 + 1) * (z2 - z1 + 1);
		}

		/**
		 * Maps a 0-based index below volume() to a position, with x changing fastest, then z, then
		 * y. Example: with sx 3 and sz 4, i 5 gives x1+2, y1+0, z1+1.
		 */
		public BlockPos at(int i) {
			int sx = x2 - x1 + 1, sz = z2 - z1 + 1;
			return new BlockPos(x1 + i % sx, y1 + i / (sx * sz), z1 + i / sx % sz);
		}
	}

	/**
	 * One block above the pier deck, which spans x 14..25, z 47..79 at y 65.
	 */
	public static final BlockPos START = new BlockPos(19, 66, 69);
	/**
	 * Base of the fountain's chiseled pillar that build places.
	 */
	public static final BlockPos FOUNTAIN = new BlockPos(0, 66, 9);
	/**
	 * One block above the smithy's smooth stone floor (x -33..-17, z 6..31, y 65).
	 */
	public static final BlockPos DUMMY = new BlockPos(-27, 66, 27);
	private final List<Box> boxes = new ArrayList<>();
	private final int style;
	private final Block stone, wood, plaster, accent;
	/**
	 * Not final because house swaps in a per-house roof for reference style 1 and restores it
	 * before returning.
	 */
	private Block roof;
	/**
	 * Every use also tests style == 1, so for styles 0 and 2 this flag changes nothing.
	 */
	private final boolean reference;
	/**
	 * Added to every y passed to box; referenceCitadel sets it to 8 and then back to 0.
	 */
	private int lift;
	/**
	 * Summed over all boxes, so blocks covered by several overlapping boxes are counted once per
	 * box.
	 */
	public final int total;

	public TownBlueprint() {
		this(0);
	}

	public TownBlueprint(int style) {
		this(style, true);
	}

	/**
	 * The helpers that build calls read these palette fields, so build must run after they are
	 * set, and total must be computed after build.
	 */
	public TownBlueprint(int style, boolean reference) {
		this.style = style;
		this.reference = reference;
		stone = style == 1 && !reference
				? Blocks.DEEPSLATE_BRICKS
				: Blocks.STONE_BRICKS;
		roof = style == 0 ? Blocks.DARK_OAK_STAIRS
				: style == 1 ? Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS : Blocks.DARK_PRISMARINE_STAIRS;
		wood = style == 2 ? Blocks.STRIPPED_DARK_OAK_LOG : Blocks.STRIPPED_SPRUCE_LOG;
		plaster = style == 1 && !reference
				? Blocks.LIGHT_GRAY_TERRACOTTA
				: style == 2 ? Blocks.CALCITE : Blocks.WHITE_TERRACOTTA;
		accent = style == 0 ? Blocks.BLUE_WOOL : style == 1 ? Blocks.RED_WOOL : Blocks.CYAN_WOOL;
		build();
		total = boxes.stream().mapToInt(Box::volume).sum();
	}

	/**
	 * Returns an unmodifiable copy, so callers cannot add, remove or reorder boxes.
	 */
	public List<Box> boxes() {
		return List.copyOf(boxes);
	}

	private void box(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
		box(x1, y1, z1, x2, y2, z2, block.defaultBlockState());
	}

	/**
	 * Lift is applied only here, so helpers written for ground level work unchanged when
	 * referenceCitadel raises them.
	 */
	private void box(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
		if (x2 < x1 || y2 < y1 || z2 < z1)
			throw new IllegalArgumentException("Inverted blueprint box");
		boxes.add(new Box(x1, y1 + lift, z1, x2, y2 + lift, z2, state));
	}

	private void point(int x, int y, int z, Block block) {
		box(x, y, z, x, y, z, block);
	}

	private void build() {
		// Terrain: each x column gets three stacked layers whose south edge follows harbor, a wave
		// between 45 and 53. The layers step inward at z -91/-88/-85 and harbor+5/+2/+0, which
		// gives terraced banks. Edge raises the base of the bottom layer near the ends, so x 92
		// gives edge 12 and base y 52. At x 0, harbor is 49: stone reaches z 54 and grass reaches
		// z 49.
		for (int x = -92; x <= 92; x++) {
			int harbor = 49 + (int) (4 * Math.sin(x * .12));
			int edge = Math.max(0, Math.abs(x) - 80);
			box(x, 40 + edge, -91, x, 60, harbor + 5, Blocks.STONE);
			box(x, 61, -88, x, 64, harbor + 2, Blocks.STONE);
			box(x, 65, -85, x, 65, harbor, Math.abs(x) > 84 ? Blocks.SAND : Blocks.GRASS_BLOCK);
		}
		// Roads come after the terrain so they replace the grass at y 65.
		box(-5, 65, -76, 5, 65, 48, Blocks.POLISHED_ANDESITE);
		for (int z : new int[] { -22, 0, 32 })
			box(-80, 65, z - 2, 80, 65, z + 2, Blocks.COBBLESTONE);
		box(-82, 65, 43, 82, 65, 49, stone);
		for (int x : new int[] { -79, -7, 29, 77 })
			box(x - 2, 65, -22, x + 2, 65, 43, Blocks.COBBLESTONE);
		// Main pier; piles at both edges, every 5 blocks, run from y 40 up through the deck to y
		// 66.
		box(14, 65, 47, 25, 65, 79, Blocks.SPRUCE_PLANKS);
		for (int z = 49; z <= 79; z += 5)
			for (int x : new int[] { 14, 25 })
				box(x, 40, z, x, 66, z, wood);
		for (int x : new int[] { -60, -35, 48, 70 }) {
			box(x, 65, 48, x + 5, 65, 62, Blocks.SPRUCE_PLANKS);
			for (int z : new int[] { 50, 61 })
				for (int dx : new int[] { 0, 5 })
					box(x + dx, 40, z, x + dx, 66, z, wood);
		}
		// West, east and north town walls, with crenellations two blocks wide every four blocks.
		for (int x : new int[] { -85, 85 })
			box(x, 66, -84, x, 70, 39, stone);
		box(-85, 66, -84, 85, 70, -84, stone);
		for (int x = -84; x <= 84; x += 4)
			box(x, 71, -84, x + 1, 72, -84, stone);
		for (int z = -80; z < 39; z += 4)
			for (int x : new int[] { -85, 85 })
				box(x, 71, z, x, 72, z + 1, stone);
		if (style == 0)
			keep();
		else if (style == 1)
			citadel();
		else
			academy();
		// Arguments are x, z, width, depth and floors; a footprint covers x..x+w and z..z+d
		// inclusive.
		house(-71, -18, 13, 13, style == 0 ? 2 : 1);
		house(-50, -18, 15, 12, 2);
		house(37, -18, 13, 13, 2);
		house(59, -18, 15, 12, 1);
		house(-70, 8, 14, 16, 1);
		house(-49, 8, 12, 13, 2);
		house(36, 8, 16, 16, 2);
		house(60, 8, 13, 14, 2);
		house(-70, 35, 16, 7, 1);
		house(38, 35, 15, 7, 1);
		for (int x : new int[] { 10, 20 })
			stall(x, -9);
		// Fountain: a stone rim, a water pool, and a pillar with a water block on top.
		box(-4, 65, 5, 4, 65, 13, stone);
		box(-3, 66, 6, 3, 66, 12, stone);
		box(-2, 66, 7, 2, 66, 11, Blocks.WATER);
		box(0, 66, 9, 0, 68, 9, Blocks.CHISELED_STONE_BRICKS);
		point(0, 69, 9, Blocks.WATER);
		box(-33, 65, 6, -17, 65, 31, Blocks.SMOOTH_STONE);
		point(-31, 66, 8, Blocks.BLAST_FURNACE);
		point(-29, 66, 8, Blocks.ANVIL);
		for (int x : new int[] { -33, -18 })
			box(x, 66, 6, x, 70, 6, wood);
		box(-34, 71, 5, -17, 71, 12, Blocks.SPRUCE_SLAB);
		for (int z = 14; z <= 26; z += 4)
			point(-32, 66, z, Blocks.HAY_BLOCK);
		farm(-75, -75);
		farm(52, -75);
		for (int x : new int[] { -80, 80 })
			for (int z : new int[] { -28, 7, 30 })
				tree(x, z);
		for (int z = -20; z <= 42; z += 12)
			for (int x : new int[] { -7, 7 })
				lamp(x, z);
		for (int x = -75; x <= 75; x += 15)
			lamp(x, 46);
		for (int x : new int[] { -50, -43, 40, 46, 57 }) {
			box(x, 66, 45, x + 1, 67, 46, Blocks.BARREL);
			point(x, 68, 45, Blocks.CHEST);
		}
		ship(35, 70);
		lighthouse(-77, 57);
	}

	/**
	 * The air box covers the whole footprint, so anything placed earlier inside is cleared;
	 * openings must be cut after this call.
	 */
	private void shell(int x, int z, int w, int d, int bottom, int top, Block wall) {
		box(x, bottom, z, x + w, top, z + d, Blocks.AIR);
		box(x, bottom - 1, z, x + w, bottom - 1, z + d, stone);
		box(x, bottom, z, x + w, top, z, wall);
		box(x, bottom, z + d, x + w, top, z + d, wall);
		box(x, bottom, z, x, top, z + d, wall);
		box(x + w, bottom, z, x + w, top, z + d, wall);
	}

	private void house(int x, int z, int w, int d, int floors) {
		Block previousRoof = roof;
		// Varies the roof by position; floorMod keeps the index in 0..3 for negative sums. For
		// house(-71, -18) the sum is -2219, which gives 1 and dark prismarine stairs.
		if (style == 1 && reference)
			roof = new Block[] {
					Blocks.BRICK_STAIRS, Blocks.DARK_PRISMARINE_STAIRS,
					Blocks.DEEPSLATE_TILE_STAIRS, Blocks.SPRUCE_STAIRS
			}[Math.floorMod(x * 31 + z, 4)];
		// Stories are 5 blocks high, so 2 floors give a top of 76.
		int top = 66 + floors * 5;
		shell(x, z, w, d, 66, top, plaster);
		// Planks inside the walls cover the shell's stone floor and leave stone under the walls.
		box(x + 1, 65, z + 1, x + w - 1, 65, z + d - 1, Blocks.SPRUCE_PLANKS);
		for (int dx : new int[] { 0, w })
			for (int dz : new int[] { 0, d })
				box(x + dx, 66, z + dz, x + dx, top + 1, z + dz, wood);
		for (int y = 70; y <= top; y += 5) {
			box(x, y, z, x + w, y, z, wood);
			box(x, y, z + d, x + w, y, z + d, wood);
		}
		// Each upper floor gets a two-block hole at x+1, z+2..z+3 and a ladder from the ground to
		// one block above the new floor.
		for (int f = 1; f < floors; f++) {
			int y = 65 + f * 5;
			box(x + 1, y, z + 1, x + w - 1, y, z + d - 1, Blocks.SPRUCE_PLANKS);
			box(x + 1, y, z + 2, x + 1, y, z + 3, Blocks.AIR);
			box(x + 1, 66, z + 2, x + 1, y + 1, z + 2,
					Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.EAST));
		}
		// Each story from y 67 gets two windows on the front and back walls at dx 2 and w-3. Each
		// is 2x2 glass with a 4-wide wood lintel above and open trapdoor shutters on both sides.
		for (int y = 67; y < top; y += 5) {
			for (int dx : new int[] { 2, w - 3 }) {
				for (int dz : new int[] { 0, d }) {
					box(x + dx, y, z + dz, x + dx + 1, y + 1, z + dz, Blocks.GLASS);
					box(x + dx - 1, y + 2, z + dz, x + dx + 2, y + 2, z + dz, wood);
					for (int edge : new int[] { dx - 1, dx + 2 })
						box(x + edge, y, z + dz, x + edge, y + 1, z + dz,
								Blocks.SPRUCE_TRAPDOOR.defaultBlockState()
										.setValue(TrapDoorBlock.OPEN, true)
										.setValue(TrapDoorBlock.FACING, dz == 0 ? Direction.SOUTH : Direction.NORTH));
				}
			}
		}
		// A door 2 wide and 3 tall, centred in the z+d wall; with w 13 it spans x+6..x+7.
		box(x + w / 2, 66, z + d, x + w / 2 + 1, 68, z + d, Blocks.AIR);
		// One block larger than the walls on every side, which gives a roof overhang.
		gable(x - 1, z - 1, w + 2, d + 2, top + 1);
		if (style == 1 && reference) {
			for (int dx : new int[] { w / 2 - 2, w / 2 + 3 })
				box(x + dx, 66, z + d + 1, x + dx, 69, z + d + 1, Blocks.SPRUCE_FENCE);
			box(x + w / 2 - 2, 70, z + d + 1, x + w / 2 + 3, 70, z + d + 2, Blocks.SPRUCE_SLAB);
			for (int dx : new int[] { 2, w - 3 }) {
				point(x + dx, 66, z - 1, Blocks.SPRUCE_SLAB);
				point(x + dx, 67, z - 1, Blocks.FLOWER_POT);
			}
		}
		// Restored before returning, so later houses and gables use the palette roof again.
		roof = previousRoof;
		box(x + w - 3, top, z + 3, x + w - 2, top + 8, z + 4, Blocks.BRICKS);
		point(x + w - 3, top + 9, z + 3, Blocks.BRICK_SLAB);
		point(x + 2, 66, z + 2, Blocks.CRAFTING_TABLE);
		point(x + 3, 66, z + 2, Blocks.CHEST);
		point(x + 4, 66, z + 2, Blocks.FURNACE);
		point(x + w - 3, 66, z + d - 2, Blocks.BARREL);
		point(x + w / 2, top - 1, z + d / 2, Blocks.LANTERN);
		// A two-block bed: foot at z+4 and head at z+5, facing south (+z) toward its head.
		for (int i = 0; i < 2; i++)
			box(x + w - 3, 66, z + 4 + i, x + w - 3, 66, z + 4 + i,
					Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.SOUTH)
							.setValue(BedBlock.PART, i == 0 ? BedPart.FOOT : BedPart.HEAD));
	}

	/**
	 * Builds a ridge roof along z: each step s moves both slopes in by one and up by one. When w
	 * is even, left equals right at s = w/2 and only one stair is placed; w 14 ends with a single
	 * stair at x+7. Plaster fills the gable ends one block inside z and z+d, which are the house's
	 * own end walls for house's enlarged call.
	 */
	private void gable(int x, int z, int w, int d, int base) {
		for (int s = 0; s <= w / 2; s++) {
			int left = x + s, right = x + w - s;
			box(left, base + s, z, left, base + s, z + d,
					roof.defaultBlockState().setValue(StairBlock.FACING, Direction.EAST));
			if (right > left)
				box(right, base + s, z, right, base + s, z + d,
						roof.defaultBlockState().setValue(StairBlock.FACING, Direction.WEST));
			// Plaster goes in only when at least one block lies between the two stairs.
			if (right - left > 1) {
				box(left + 1, base + s, z + 1, right - 1, base + s, z + 1, plaster);
				box(left + 1, base + s, z + d - 1, right - 1, base + s, z + d - 1, plaster);
			}
		}
	}

	private void keep() {
		shell(-34, -78, 68, 48, 66, 76, stone);
		// Gate through the south wall, which lies at z -30 (-78 + 48).
		box(-4, 66, -31, 4, 72, -29, Blocks.AIR);
		for (int x : new int[] { -34, 34 })
			for (int z : new int[] { -78, -30 })
				tower(x, z, 87);
		house(-22, -71, 44, 25, 3);
		box(-4, 65, -46, 4, 65, -23, Blocks.POLISHED_ANDESITE);
		// Fence poles with accent-wool flags.
		for (int x : new int[] { -18, 18 }) {
			box(x, 66, -35, x, 72, -35, Blocks.SPRUCE_FENCE);
			box(x + 1, 70, -35, x + 3, 73, -35, accent);
		}
	}

	private void citadel() {
		if (reference) {
			referenceCitadel();
			return;
		}
		shell(-38, -79, 76, 48, 66, 82, stone);
		box(-4, 66, -32, 4, 73, -30, Blocks.AIR);
		for (int x : new int[] { -38, 38 })
			for (int z : new int[] { -79, -31 })
				tower(x, z, 94);
		house(-22, -71, 44, 22, 2);
		for (int x : new int[] { -25, -15, 15, 25 })
			point(x, 66, -39, Blocks.TARGET);
		box(-4, 65, -49, 4, 65, -23, Blocks.POLISHED_BLACKSTONE);
	}

	/**
	 * A solid stone-brick platform with an andesite top at y 73, front pilasters with panels, and
	 * a ramp.
	 */
	private void referenceCitadel() {
		box(-41, 66, -81, 41, 72, -31, Blocks.STONE_BRICKS);
		box(-40, 73, -80, 40, 73, -32, Blocks.POLISHED_ANDESITE);
		for (int x = -38; x <= 38; x += 8) {
			box(x, 66, -31, x + 2, 71, -30, Blocks.POLISHED_ANDESITE);
			box(x + 3, 68, -31, x + 6, 70, -31, Blocks.CHISELED_STONE_BRICKS);
		}
		// Ramp: nine slices stepping north from z -23, each a column up to 66+y. Its top block is
		// then replaced by a stair, so the stair box must come second. At y 8 the ramp reaches 74
		// at z -31.
		for (int y = 0; y < 9; y++) {
			box(-4, 66, -23 - y, 4, 66 + y, -23 - y, Blocks.STONE_BRICKS);
			box(-4, 66 + y, -23 - y, 4, 66 + y, -23 - y,
					Blocks.STONE_BRICK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.NORTH));
		}
		// Raise the following structures onto the citadel platform.
		lift = 8;
		house(-29, -76, 22, 24, 2);
		house(7, -76, 22, 24, 2);
		house(-9, -66, 18, 22, 3);
		for (int x : new int[] { -36, 36 })
			for (int z : new int[] { -77, -37 })
				tower(x, z, 89);
		// With the lift, the walkway lies in the platform at y 73 and its railing stands at y 74.
		// The east railing ends at the tower wall, clear of the tower's ladder at x 33.
		box(-36, 65, -37, 36, 65, -37, Blocks.SPRUCE_PLANKS);
		box(-36, 66, -37, -7, 66, -37, Blocks.SPRUCE_FENCE);
		box(7, 66, -37, 32, 66, -37, Blocks.SPRUCE_FENCE);
		for (int x : new int[] { -21, 21 }) {
			point(x, 66, -43, Blocks.OAK_LEAVES);
			point(x, 67, -43, Blocks.LANTERN);
		}
		// Must be reset: the houses build adds after the landmark read lift through box and would
		// otherwise sit 8 blocks up.
		lift = 0;
	}

	private void academy() {
		house(-29, -76, 58, 27, 2);
		tower(-23, -66, 103);
		tower(23, -66, 103);
		tower(0, -55, 111);
		box(-5, 65, -48, 5, 65, -23, Blocks.POLISHED_DIORITE);
		for (int x : new int[] { -19, 19 }) {
			box(x - 4, 65, -38, x + 4, 65, -30, Blocks.QUARTZ_BLOCK);
			point(x, 66, -34, Blocks.ENCHANTING_TABLE);
		}
		for (int x = -12; x <= 12; x += 4)
			box(x, 66, -72, x + 1, 70, -71, Blocks.BOOKSHELF);
	}

	/**
	 * A 9-wide hollow tower centred on x, z, with windows every 6 blocks on both z faces, a door
	 * in the z+4 face and an 11-wide cap at top.
	 */
	private void tower(int x, int z, int top) {
		shell(x - 4, z - 4, 8, 8, 66, top, stone);
		for (int y = 70; y < top; y += 6)
			for (int dz : new int[] { -4, 4 })
				box(x, y, z + dz, x, y + 2, z + dz, Blocks.GLASS);
		box(x - 5, top, z - 5, x + 5, top, z + 5, stone);
		// Merlons sit at odd offsets, -5..5 along the z edges and -3..3 along the x edges, so only
		// the first loop places the corners.
		for (int dx = -5; dx <= 5; dx += 2)
			for (int dz : new int[] { -5, 5 })
				point(x + dx, top + 1, z + dz, stone);
		for (int dz = -3; dz <= 3; dz += 2)
			for (int dx : new int[] { -5, 5 })
				point(x + dx, top + 1, z + dz, stone);
		box(x - 1, 66, z + 4, x + 1, 68, z + 4, Blocks.AIR);
		// The ladder reaches top and replaces the cap block at x-3, z, so it must come after the
		// cap box.
		box(x - 3, 66, z, x - 3, top, z,
				Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.EAST));
		if (style == 1 && reference) {
			box(x - 5, top + 1, z - 5, x + 5, top + 4, z + 5, Blocks.STRIPPED_SPRUCE_LOG);
			for (int dx : new int[] { -3, 0, 3 })
				for (int dz : new int[] { -5, 5 })
					box(x + dx, top + 2, z + dz, x + dx, top + 3, z + dz, Blocks.GLASS);
			// Stepped brick roof: layer s has radius 6-s, from 13x13, one block wider than the
			// cabin on each side, to a single block at top+11.
			for (int s = 0; s <= 6; s++) {
				int r = 6 - s;
				box(x - r, top + 5 + s, z - r, x + r, top + 5 + s, z + r, Blocks.BRICKS);
			}
			box(x, top + 12, z, x, top + 15, z, Blocks.SPRUCE_FENCE);
		} else {
			box(x, top + 1, z, x, top + 6, z, Blocks.SPRUCE_FENCE);
			box(x + 1, top + 4, z, x + 3, top + 6, z, accent);
		}
	}

	/**
	 * An 18x18 wheat field at x..x+17, z..z+17 with fences on the north and south only. dx % 9 ==
	 * 4 makes columns 4 and 13 water, so no farmland is more than 4 blocks from water along x.
	 * Moisture and crop age are both at their maximum of 7.
	 */
	private void farm(int x, int z) {
		box(x - 1, 66, z - 1, x + 19, 66, z - 1, Blocks.OAK_FENCE);
		box(x - 1, 66, z + 18, x + 19, 66, z + 18, Blocks.OAK_FENCE);
		for (int dx = 0; dx < 18; dx++)
			for (int dz = 0; dz < 18; dz++)
				if (dx % 9 == 4)
					point(x + dx, 65, z + dz, Blocks.WATER);
				else {
					box(x + dx, 65, z + dz, x + dx, 65, z + dz,
							Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, 7));
					box(x + dx, 66, z + dz, x + dx, 66, z + dz,
							Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
				}
	}

	/**
	 * Four posts, an awning striped by dx parity, and a row of barrels as the counter at z+1.
	 */
	private void stall(int x, int z) {
		for (int dx : new int[] { 0, 6 })
			for (int dz : new int[] { 0, 5 })
				box(x + dx, 66, z + dz, x + dx, 69, z + dz, Blocks.OAK_FENCE);
		for (int dx = 0; dx <= 6; dx++)
			box(x + dx, 70, z, x + dx, 70, z + 5, dx % 2 == 0 ? accent : Blocks.WHITE_WOOL);
		box(x + 1, 66, z + 1, x + 5, 66, z + 1, Blocks.BARREL);
	}

	private void lamp(int x, int z) {
		box(x, 66, z, x, 69, z, Blocks.SPRUCE_FENCE);
		point(x, 70, z, Blocks.LANTERN);
	}

	private void tree(int x, int z) {
		box(x, 66, z, x, 71, z, Blocks.OAK_LOG);
		// Persistent leaves are exempt from the game's leaf decay, so they stay even where no log
		// is near.
		box(x - 2, 70, z - 2, x + 2, 73, z + 2,
				Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true));
	}

	/**
	 * Sits on a stone base rising from y 40; the door faces north at z-3. The boardwalk runs from
	 * the quay at z 48 to that door, so z-3 must be at least 48 or box throws; z 57 gives 48..54.
	 */
	private void lighthouse(int x, int z) {
		box(x - 5, 40, z - 5, x + 5, 65, z + 5, stone);
		shell(x - 3, z - 3, 6, 6, 66, 86, Blocks.CALCITE);
		for (int y : new int[] { 70, 77, 84 }) {
			box(x - 3, y, z - 3, x + 3, y, z - 3, accent);
			box(x - 3, y, z + 3, x + 3, y, z + 3, accent);
		}
		box(x - 4, 87, z - 4, x + 4, 87, z + 4, stone);
		// The glass comes first so the sea lantern replaces its centre block.
		box(x - 2, 88, z - 2, x + 2, 90, z + 2, Blocks.GLASS);
		point(x, 89, z, Blocks.SEA_LANTERN);
		box(x - 4, 91, z - 4, x + 4, 91, z + 4, Blocks.DARK_PRISMARINE_SLAB);
		box(x - 1, 66, z - 3, x + 1, 68, z - 3, Blocks.AIR);
		box(x - 2, 65, 48, x + 2, 65, z - 3, Blocks.SPRUCE_PLANKS);
	}

	/**
	 * The hull tapers with w = max(1, 5 - |dz|/3): 5 at midship, 3 at dz ±6, 1 at dz ±12.
	 */
	private void ship(int x, int z) {
		for (int dz = -12; dz <= 12; dz++) {
			int w = Math.max(1, 5 - Math.abs(dz) / 3);
			box(x - w, 62, z + dz, x + w, 64, z + dz, Blocks.DARK_OAK_PLANKS);
			box(x - w, 65, z + dz, x + w, 65, z + dz, Blocks.SPRUCE_PLANKS);
			point(x - w, 66, z + dz, Blocks.SPRUCE_FENCE);
			point(x + w, 66, z + dz, Blocks.SPRUCE_FENCE);
		}
		// Gangplank from the pier at x 24 to the hull, so x must be at least 27. The air box after
		// it removes the rail posts where the plank meets the deck.
		box(24, 65, z - 2, x - 3, 65, z + 2, Blocks.SPRUCE_PLANKS);
		box(x - 5, 66, z - 2, x - 3, 66, z + 2, Blocks.AIR);
		box(x, 66, z, x, 85, z, wood);
		box(x - 7, 80, z, x + 7, 80, z, Blocks.SPRUCE_FENCE);
		box(x - 6, 73, z, x + 6, 79, z, Blocks.WHITE_WOOL);
		box(x - 1, 75, z, x + 1, 77, z, accent);
	}
}
