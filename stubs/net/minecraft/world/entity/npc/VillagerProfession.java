// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.npc.VillagerProfession.
package net.minecraft.world.entity.npc;

/**
 * Only the name is kept here; the game's record also holds job-site data.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession ARMORER = new VillagerProfession("armorer");
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession CLERIC = new VillagerProfession("cleric");
    public static final VillagerProfession FISHERMAN = new VillagerProfession("fisherman");

    @Override
    public String toString() { return name; }
}
