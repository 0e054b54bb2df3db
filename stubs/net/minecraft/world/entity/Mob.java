// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.level.Level;

/** A living entity with a target, drop chances, persistence and an AI switch (no AI runs here). */
public class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public void setPersistenceRequired() { persistenceRequired = true; }

    public boolean isNoAi() { return noAi; }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
}
