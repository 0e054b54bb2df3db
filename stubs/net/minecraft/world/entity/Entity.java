// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.Entity (with NeoForge's data attachments).
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

/** Something that lives in a level: id, type, position, rotation, tags, data, fire. */
public abstract class Entity {
    /**
     * One factory shared by all entities, where the game takes it from the entity's level.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Component customName;
    private boolean customNameVisible, removed, invulnerable, shiftKeyDown;
    private Vec3 deltaMovement = Vec3.ZERO;
    private int fireTicks;
    public int tickCount;
    public float fallDistance;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID getUUID() { return uuid; }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yaw) { yRot = yaw; }

    public void setXRot(float pitch) { xRot = pitch; }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + (type == EntityType.PLAYER ? 1.62 : type.height * 0.85), z);
    }

    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }

    public AABB getBoundingBox() {
        double h = type.width / 2;
        return new AABB(x - h, y, z - h, x + h, y + type.height, z + h);
    }

    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }

    public Set<String> getTags() { return tags; }

    /**
     * No cap here, where the game refuses a tag once an entity has 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }

    public CompoundTag getPersistentData() { return persistentData; }

    public boolean hasCustomName() { return customName != null; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { customName = name; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public boolean isAlive() { return !removed; }

    public boolean isRemoved() { return removed; }

    /** Removes the entity from its level. */
    public void discard() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public boolean isOnFire() { return fireTicks > 0 && !fireImmune(); }

    public void igniteForSeconds(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }

    public void clearFire() { fireTicks = 0; }

    /**
     * Always false here, where the game reads fire immunity from the entity type.
     */
    public boolean fireImmune() { return false; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean isSpectator() { return false; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /** Moves the entity to a position, switching it between the levels' entity lists when needed. */
    public void teleportTo(ServerLevel to, double x, double y, double z, float yaw, float pitch) {
        // Keeps this same object across levels, where the game moves a non-player entity to
        // another level by making a new copy there.
        if (level != to) {
            level.entities().remove(this);
            to.entities().add(this);
            level = to;
        }
        moveTo(x, y, z, yaw, pitch);
    }

    /** Internal: one game tick; burning deals 1 fire damage each second. */
    public void tick() {
        tickCount++;
        if (fireTicks > 0) {
            // Fire-immune entities lose one fire tick per tick here, where the game takes off
            // four.
            if (fireTicks % 20 == 0 && !fireImmune()) hurt(damageSources().onFire(), 1);
            fireTicks--;
        }
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.createDefault());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { setData(type.get(), value); }

    public <T> void setData(AttachmentType<T> type, T value) { attachments.put(type, value); }

    /**
     * Internal: takes over the serialisable attachments of {@code old} (respawn: only those marked
     * copyOnDeath), each copied through its codec as a save and load would.
     */
    public void copyAttachmentsFrom(Entity old, boolean onlyCopyOnDeath) {
        old.attachments.forEach((type, value) -> {
            if (type.codec() != null && (!onlyCopyOnDeath || type.copyOnDeath())) attachments.put(type, copy(type, value));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(AttachmentType<T> type, Object value) {
        Codec<T> codec = type.codec();
        return codec.decode(codec.encode((T) value));
    }
}
