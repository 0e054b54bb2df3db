// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.npc.VillagerData.
package net.minecraft.world.entity.npc;

/** A villager's profession; immutable. */
public final class VillagerData {
    private final VillagerProfession profession;

    public VillagerData(VillagerProfession profession) {
        this.profession = profession;
    }

    public VillagerProfession getProfession() { return profession; }

    public VillagerData setProfession(VillagerProfession profession) { return new VillagerData(profession); }
}
