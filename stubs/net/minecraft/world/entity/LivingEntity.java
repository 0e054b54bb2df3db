// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/** An entity with health, equipment and effects that can be hurt and die. */
public abstract class LivingEntity extends Entity {
    private float health = 20;
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerUntil;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** Each effect with the tick count at which it ends. */
    private final Map<Holder<MobEffect>, Integer> effects = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.clamp(health, 0, getMaxHealth()); }

    public float getMaxHealth() { return 20; }

    public void heal(float amount) {
        if (isAlive()) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    /**
     * Posts LivingIncomingDamageEvent, lowers health, remembers a player attacker for 100 ticks,
     * and at 0 health posts LivingDeathEvent and dies. Invulnerable entities and creative or
     * spectating players are only hurt by the generic kill.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean protectedHere = isInvulnerable() || this instanceof Player p && (p.creative || p.spectator);
        if (!isAlive() || level().isClientSide || protectedHere && !source.is(DamageTypes.GENERIC_KILL)) return false;
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
        health = Math.max(0, health - amount);
        if (source.getEntity() instanceof Player attacker) {
            lastHurtByPlayer = attacker;
            lastHurtByPlayerUntil = tickCount + 100;
        }
        if (health <= 0 && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()
                && !(this instanceof Player)) discard();
        return true;
    }

    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    /** The player that hurt this entity within the last 100 ticks, else null. */
    public LivingEntity getKillCredit() { return tickCount < lastHurtByPlayerUntil ? lastHurtByPlayer : null; }

    public boolean addEffect(MobEffectInstance effect) {
        effects.merge(effect.getEffect(), tickCount + effect.getDuration(), Math::max);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.getOrDefault(effect, 0) > tickCount; }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
}
