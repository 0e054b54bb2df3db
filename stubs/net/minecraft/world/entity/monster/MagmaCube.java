// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.monster.MagmaCube.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Monster, not the game's Slime.
 */
public class MagmaCube extends Monster {
    public MagmaCube(EntityType<? extends MagmaCube> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean fireImmune() { return true; }
}
