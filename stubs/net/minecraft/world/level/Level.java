// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.level.Level, one dimension's blocks, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");
    /** Build height: blocks live in -64 <= y < 320. */
    protected static final int MIN_Y = -64, MAX_Y = 320;

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    /** Blocks per 16x16x16 section, keyed by packed section position; a missing section or null slot is air. */
    protected final Map<Long, BlockState[]> sections = new HashMap<>();
    /** Block entities by BlockPos.asLong(). */
    protected final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected BlockPos spawn = new BlockPos(0, 65, 0);

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public MinecraftServer getServer() { return null; }

    public long getGameTime() { return gameTime; }

    public BlockPos getSharedSpawnPos() { return spawn; }

    /** Client levels hold whatever the client was sent; only server levels unload chunks. */
    public boolean hasChunkAt(BlockPos pos) { return true; }

    private static long section(int x, int y, int z) {
        return ((long) (x >> 4) & 0x3FFFFF) << 42 | ((long) (z >> 4) & 0x3FFFFF) << 20 | (long) (y >> 4) & 0xFFFFF;
    }

    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | x & 15; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState[] s = sections.get(section(pos.getX(), pos.getY(), pos.getZ()));
        BlockState state = s == null ? null : s[index(pos.getX(), pos.getY(), pos.getZ())];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    /** Stores the state (flags are not used: there are no neighbour updates); false when nothing changed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        int x = pos.getX(), y = pos.getY(), z = pos.getZ();
        if (y < MIN_Y || y >= MAX_Y) return false;
        long key = section(x, y, z);
        BlockState[] s = sections.get(key);
        if (s == null) {
            if (state.isAir()) return false;
            sections.put(key, s = new BlockState[4096]);
        }
        int i = index(x, y, z);
        BlockState old = s[i] == null ? Blocks.AIR.defaultBlockState() : s[i];
        if (old.equals(state)) return false;
        s[i] = state;
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos.asLong());
            if (state.is(Blocks.CHEST) || state.is(Blocks.BARREL)) blockEntities.put(pos.asLong(), new Chest());
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.asLong()); }

    /** The first air (leaves skipped for MOTION_BLOCKING_NO_LEAVES) above the column's highest block; MIN_Y if empty. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int x = pos.getX(), z = pos.getZ();
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockState[] s = sections.get(section(x, y, z));
            if (s == null) {
                y &= ~15;
                continue;
            }
            BlockState state = s[index(x, y, z)];
            if (state != null && !state.isAir()
                    && !(type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && state.getBlock() instanceof LeavesBlock))
                return new BlockPos(x, y + 1, z);
        }
        return new BlockPos(x, MIN_Y, z);
    }

    /** Walks the ray in 0.05-block steps; stops at the first block that is neither air nor a fluid. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        int steps = Math.max(1, (int) Math.ceil(from.distanceTo(to) / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.lerp(to, i / (double) steps);
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            BlockState state = getBlockState(pos);
            if (!state.isAir() && !state.is(Blocks.WATER) && !state.getFluidState().is(FluidTags.LAVA))
                return new BlockHitResult(new AABB(pos).clip(from, to).orElse(at));
        }
        return new BlockHitResult(to);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /** Sets the entity's level, posts EntityJoinLevelEvent and, unless it is cancelled, adds the entity. */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }

    /** Internal: takes the entity out of this level (discard, death, change of level). */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    /** Internal: the live list of this level's entities, players included. */
    public List<Entity> entities() { return entities; }

    /** Heard by the client player when it is in this dimension (and is not the one excluded). */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.player.level().dimension() == dimension
                && (except == null || !except.getUUID().equals(mc.player.getUUID())))
            mc.getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }

    /** The block entity of a chest or barrel: 27 slots, empty when placed. */
    private static final class Chest extends BlockEntity implements Container {
        private final ItemStack[] items = new ItemStack[27];

        Chest() { Arrays.fill(items, ItemStack.EMPTY); }

        @Override public int getContainerSize() { return items.length; }

        @Override public boolean isEmpty() { return Arrays.stream(items).allMatch(ItemStack::isEmpty); }

        @Override public ItemStack getItem(int slot) { return items[slot]; }

        @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    }
}
