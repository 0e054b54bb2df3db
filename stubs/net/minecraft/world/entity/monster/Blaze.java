// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.monster.Blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Blaze extends Monster {
    public Blaze(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean fireImmune() { return true; }
}
