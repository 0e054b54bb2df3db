/*
 * Builds block-by-block replacement lists for the home lots. plan works out what currently fills a
 * lot from the TownBlueprint boxes and CityDetails, builds two adjoining bays in an instance map,
 * and pairs each position's old and new state as a Change. retheme starts from plan's result and
 * yields a second list that recolours blocks by city and lifts the upper storeys. bay writes into
 * the shared map in call order, so a later write replaces an earlier one at the same position.
 */
package dev.demir.kingdomsofash.town;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Procedural two-bay townhouses placed on the home lots. */
public final class ReferenceTownhouse {
    /** Lot interiors: {x, z, width, depth}. */
    public static final int[][] HOMES = {
        {-71,-18,13,13}, {-50,-18,15,12}, {37,-18,13,13}, {59,-18,15,12},
        {-70,8,14,16}, {-49,8,12,13}, {36,8,16,16}, {60,8,13,14},
        {-70,35,16,7}, {38,35,15,7}
    };

    /**
     * One position's state before and after applying a plan; both are always non-null, with air
     * standing for empty.
     */
    public record Change(BlockPos pos, BlockState before, BlockState after) {}

    /**
     * Planned house blocks. Positions never written read as air, but an explicit AIR entry is also
     * kept, as for the door opening.
     */
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    private void set(int x, int y, int z, Block b) { set(x, y, z, b.defaultBlockState()); }
    private void set(int x, int y, int z, BlockState b) { blocks.put(new BlockPos(x,y,z), b); }
    /**
     * Fills the inclusive cuboid; it places nothing if a min coordinate exceeds its max.
     */
    private void box(int x1,int y1,int z1,int x2,int y2,int z2,Block b){for(int y=y1;y<=y2;y++)for(int z=z1;z<=z2;z++)for(int x=x1;x<=x2;x++)set(x,y,z,b);}

    public static List<Change> plan(int city, int version, int home) {
        int[] h = HOMES[home];
        // The region pads the lot by one block on each side and two at the front for the planter
        // and roof overhang. For home 0 {-71,-18,13,13} it spans x -72..-57 and z -19..-3, over y
        // 66..98.
        int minX = h[0] - 1, maxX = h[0] + h[2] + 1, minZ = h[1] - 1, maxZ = h[1] + h[3] + 2;
        HashMap<BlockPos, BlockState> original = new HashMap<>();
        // Boxes are clipped to the region. Where boxes overlap, the later box wins.
        for (TownBlueprint.Box b : new TownBlueprint(city, version >= 1).boxes())
            for (int y = Math.max(66, b.y1()); y <= Math.min(98, b.y2()); y++)
                for (int z = Math.max(minZ, b.z1()); z <= Math.min(maxZ, b.z2()); z++)
                    for (int x = Math.max(minX, b.x1()); x <= Math.min(maxX, b.x2()); x++)
                        original.put(new BlockPos(x,y,z), b.state());
        // Details only fill cells still air after the boxes, so box blocks take precedence.
        for (CityDetails.Detail d : CityDetails.plan(city, version))
            if (d.pos().getX() >= minX && d.pos().getX() <= maxX && d.pos().getZ() >= minZ
                    && d.pos().getZ() <= maxZ && d.pos().getY() >= 66 && d.pos().getY() <= 98
                    && original.getOrDefault(d.pos(), Blocks.AIR.defaultBlockState()).isAir())
                original.put(d.pos(), d.state());

        // The front wall fz sits at the lot's far z edge, and the back wall is at most 9 blocks
        // behind it. Home 0 gives fz = -5 and bz = -14; a depth-7 lot puts the back wall on the
        // lot edge.
        ReferenceTownhouse p = new ReferenceTownhouse(); int fz = h[1] + h[3], bz = fz - Math.min(9,h[3]);
        // The two 6-wide bays share the wall column bayX+5, so together they are 11 wide, centred
        // with integer division. Width 13 gives (13-10)/2 = 1, so bayX = -70 for home 0.
        int bayX = h[0] + (h[2]-10)/2; p.bay(bayX,bz,fz); p.bay(bayX+5,bz,fz);
        ArrayList<Change> changes = new ArrayList<>();
        // Every cell in the region gets a Change, including air-to-air, so anything outside the
        // house is cleared. Home 0 yields 16*17*33 = 8976 entries.
        for (int y=66;y<=98;y++) for(int z=minZ;z<=maxZ;z++) for(int x=minX;x<=maxX;x++) {
            BlockPos pos=new BlockPos(x,y,z);
            changes.add(new Change(pos, original.getOrDefault(pos,Blocks.AIR.defaultBlockState()),
                p.blocks.getOrDefault(pos,Blocks.AIR.defaultBlockState())));
        }
        return List.copyOf(changes);
    }

    /** Recolours the planned house for the city and raises its upper storeys. */
    public static List<Change> retheme(int city, int version, int home) {
        // The before states here are plan's after states, so the result assumes plan has already
        // been applied.
        List<Change> old = plan(city, version, home);
        HashMap<BlockPos, BlockState> next = new HashMap<>();
        // Cells are visited with y ascending, so later puts into next overwrite earlier ones.
        for (Change c : old) if (!c.after().isAir()) {
            // City 1 lifts y>=70 by 2, and city 2 lifts y>=75 by 1. Other cities keep heights.
            int raise = city == 1 && c.pos().getY() >= 70 ? 2 : city == 2 && c.pos().getY() >= 75 ? 1 : 0;
            next.put(c.pos().above(raise), palette(c.after(), city, home));
            // Raising opens a gap at y70..71, which is refilled with copies of the y70 layer.
            if (city == 1 && c.pos().getY() == 70) for (int dy = 0; dy < 2; dy++)
                next.put(c.pos().above(dy), palette(c.after(), city, home));
            // Here the y75 layer stays in place as well as moving to 76, closing the one-block
            // gap.
            if (city == 2 && c.pos().getY() == 75)
                next.put(c.pos(), palette(c.after(), city, home));
        }
        ArrayList<Change> result = new ArrayList<>();
        // Targets outside plan's region are dropped, because only old positions are emitted.
        for (Change c : old) result.add(new Change(c.pos(), c.after(),
            next.getOrDefault(c.pos(), Blocks.AIR.defaultBlockState())));
        return List.copyOf(result);
    }

    /**
     * Any city other than 0 or 1 takes the last branch. Unlisted blocks keep their type, and home
     * parity picks between the two stair variants.
     */
    private static BlockState palette(BlockState state, int city, int home) {
        Block old = state.getBlock(), replacement = old;
        if (city == 0) {
            if (old == Blocks.SPRUCE_STAIRS) replacement = home % 2 == 0
                ? Blocks.DARK_OAK_STAIRS : Blocks.BRICK_STAIRS;
            if (old == Blocks.POTTED_POPPY) replacement = Blocks.POTTED_CORNFLOWER;
        } else if (city == 1) {
            if (old == Blocks.COBBLESTONE) replacement = Blocks.DEEPSLATE_BRICKS;
            if (old == Blocks.STRIPPED_OAK_WOOD) replacement = Blocks.WHITE_TERRACOTTA;
            if (old == Blocks.SPRUCE_STAIRS) replacement = home % 2 == 0
                ? Blocks.DEEPSLATE_TILE_STAIRS : Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS;
            if (old == Blocks.POTTED_DANDELION) replacement = Blocks.POTTED_POPPY;
            if (old == Blocks.OAK_LEAVES) replacement = Blocks.AZALEA_LEAVES;
        } else {
            if (old == Blocks.COBBLESTONE) replacement = Blocks.STONE_BRICKS;
            if (old == Blocks.STRIPPED_OAK_WOOD) replacement = Blocks.CALCITE;
            if (old == Blocks.SPRUCE_LOG) replacement = Blocks.STRIPPED_DARK_OAK_LOG;
            if (old == Blocks.SPRUCE_PLANKS) replacement = Blocks.DARK_OAK_PLANKS;
            if (old == Blocks.SPRUCE_STAIRS) replacement = home % 2 == 0
                ? Blocks.DARK_PRISMARINE_STAIRS : Blocks.PRISMARINE_BRICK_STAIRS;
            if (old == Blocks.LANTERN) replacement = Blocks.SOUL_LANTERN;
            if (old == Blocks.POTTED_POPPY) replacement = Blocks.POTTED_BLUE_ORCHID;
            if (old == Blocks.POTTED_DANDELION) replacement = Blocks.POTTED_AZURE_BLUET;
        }
        // Copies shared properties such as stair facing onto the replacement.
        return replacement.withPropertiesOf(state);
    }

    /**
     * Draws one bay spanning x..x+5 and z..fz, with a stone ground storey below y70 and a timber
     * storey up to y74.
     */
    private void bay(int x,int z,int fz) {
        for(int y=66;y<=74;y++)for(int zz=z;zz<=fz;zz++)for(int xx=0;xx<=5;xx++)if(xx==0||xx==5||zz==z||zz==fz)
            set(x+xx,y,zz,y<70 ? ((xx+zz+y)%3==0 ? Blocks.STONE_BRICKS : Blocks.COBBLESTONE)
                : Blocks.STRIPPED_OAK_WOOD);
        // Corner posts run one block higher than the walls, to y75.
        for(int xx:new int[]{0,5})for(int zz:new int[]{z,fz})box(x+xx,66,zz,x+xx,75,zz,Blocks.SPRUCE_LOG);
        for(int y:new int[]{69,74}){box(x,y,fz,x+5,y,fz,Blocks.SPRUCE_PLANKS);box(x,y,z,x+5,y,z,Blocks.SPRUCE_PLANKS);}
        // The upper floor is at y69. The ladder set afterwards replaces the plank at x+1,z+1 to
        // open a hatch.
        box(x+1,69,z+1,x+4,69,fz-1,Blocks.SPRUCE_PLANKS);
        // Facing south, the ladder attaches to the back wall at z.
        for(int y=66;y<=73;y++)set(x+1,y,z+1,Blocks.LADDER.defaultBlockState().setValue(net.minecraft.world.level.block.LadderBlock.FACING, net.minecraft.core.Direction.SOUTH));
        // Glazing goes on both end walls, with open shutter trapdoors set one block outside the
        // wall on each side.
        for(int zz:new int[]{z,fz}){box(x+2,71,zz,x+3,72,zz,Blocks.GLASS);for(int xx:new int[]{1,4})for(int y=71;y<=72;y++)
            set(x+xx,y,zz+(zz==fz?1:-1), Blocks.SPRUCE_TRAPDOOR.defaultBlockState().setValue(net.minecraft.world.level.block.TrapDoorBlock.OPEN,true).setValue(net.minecraft.world.level.block.TrapDoorBlock.FACING,zz==fz?net.minecraft.core.Direction.NORTH:net.minecraft.core.Direction.SOUTH));}
        // Clearing y66..68 first lets the door fill 66..67 and leaves y68 open above it.
        for(int y=66;y<=68;y++)set(x+2,y,fz,Blocks.AIR);
        set(x+2,66,fz, Blocks.SPRUCE_DOOR.defaultBlockState().setValue(net.minecraft.world.level.block.DoorBlock.FACING,net.minecraft.core.Direction.SOUTH).setValue(net.minecraft.world.level.block.DoorBlock.HALF,net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER));
        set(x+2,67,fz, Blocks.SPRUCE_DOOR.defaultBlockState().setValue(net.minecraft.world.level.block.DoorBlock.FACING,net.minecraft.core.Direction.SOUTH).setValue(net.minecraft.world.level.block.DoorBlock.HALF,net.minecraft.world.level.block.state.properties.DoubleBlockHalf.UPPER));
        // Persistent leaves do not decay. The planter and its pots stand between the front
        // shutters at x + 1 and x + 4.
        for(int xx=1;xx<=4;xx++){set(x+xx,70,fz+1,Blocks.SPRUCE_SLAB);if(xx==2||xx==3)set(x+xx,71,fz+1,Blocks.OAK_LEAVES.defaultBlockState().setValue(net.minecraft.world.level.block.LeavesBlock.PERSISTENT,true));}
        set(x+2,72,fz+1,Blocks.POTTED_POPPY); set(x+3,72,fz+1,Blocks.POTTED_DANDELION);
        // Each step moves the stair pair one block inward and up, from the overhang at z-1 to
        // fz+1. The end columns use stone brick stairs, and planks close the gable on each wall.
        for(int step=0;step<3;step++)for(int zz=z-1;zz<=fz+1;zz++){Block roof=(zz==z-1||zz==fz+1)?Blocks.STONE_BRICK_STAIRS:Blocks.SPRUCE_STAIRS;
            set(x-1+step,75+step,zz,roof.defaultBlockState().setValue(net.minecraft.world.level.block.StairBlock.FACING,net.minecraft.core.Direction.EAST));
            set(x+6-step,75+step,zz,roof.defaultBlockState().setValue(net.minecraft.world.level.block.StairBlock.FACING,net.minecraft.core.Direction.WEST));
            if(zz==z||zz==fz)box(x+step,75+step,zz,x+5-step,75+step,zz,Blocks.SPRUCE_PLANKS);}
        // A ridge slab caps the y78 peak, and the glass overwrites gable planks to form an attic
        // window.
        box(x+2,78,z-1,x+3,78,fz+1,Blocks.STONE_BRICK_SLAB); box(x+2,75,fz,x+3,76,fz,Blocks.GLASS);
        set(x,68,fz+1,Blocks.SPRUCE_FENCE); set(x,67,fz+1,Blocks.LANTERN.defaultBlockState().setValue(net.minecraft.world.level.block.LanternBlock.HANGING,true));
        // Interior lights hang from a plank stub at y73 and from the floor at y69. The crafting
        // table and barrel stand beside the ladder.
        box(x+2,73,z+2,x+3,73,z+2,Blocks.SPRUCE_PLANKS); set(x+2,72,z+2,Blocks.LANTERN.defaultBlockState().setValue(net.minecraft.world.level.block.LanternBlock.HANGING,true));
        set(x+3,68,z+2,Blocks.LANTERN.defaultBlockState().setValue(net.minecraft.world.level.block.LanternBlock.HANGING,true)); set(x+3,66,z+1,Blocks.CRAFTING_TABLE); set(x+4,66,z+1,Blocks.BARREL);
    }
}
