// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Makes the damage sources entities take. */
public class DamageSources {
    /**
     * Builds a new source on each call, where the game keeps cached sources and looks each type up
     * in the level's registry.
     */
    private static DamageSource of(ResourceKey<DamageType> type) { return new DamageSource(type, null, null); }

    public DamageSource generic() { return of(DamageTypes.GENERIC); }

    public DamageSource genericKill() { return of(DamageTypes.GENERIC_KILL); }

    public DamageSource onFire() { return of(DamageTypes.ON_FIRE); }

    public DamageSource inFire() { return of(DamageTypes.IN_FIRE); }

    public DamageSource magic() { return of(DamageTypes.MAGIC); }

    public DamageSource indirectMagic(Entity source, Entity indirectEntity) {
        return new DamageSource(DamageTypes.INDIRECT_MAGIC, source, indirectEntity);
    }

    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
}
