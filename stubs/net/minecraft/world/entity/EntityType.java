// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: its category, size and how to make one. Its id lives in BuiltInRegistries.ENTITY_TYPE. */
public final class EntityType<T extends Entity> {
    /** Makes a new entity of a type. */
    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /**
     * Only these thirteen of the game's entity types exist here.
     */
    public static final EntityType<Player> PLAYER = of("player", null, MobCategory.MISC, 0.6f, 1.8f);
    public static final EntityType<Pillager> PILLAGER = of("pillager", Pillager::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Villager> VILLAGER = of("villager", Villager::new, MobCategory.MISC, 0.6f, 1.95f);
    public static final EntityType<IronGolem> IRON_GOLEM = of("iron_golem", IronGolem::new, MobCategory.MISC, 1.4f, 2.7f);
    public static final EntityType<ArmorStand> ARMOR_STAND = of("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5f, 1.975f);
    /**
     * Zombies, skeletons, spiders and creepers are plain Monster objects here, not the game's own
     * classes.
     */
    public static final EntityType<Monster> ZOMBIE = of("zombie", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Monster> SKELETON = of("skeleton", Monster::new, MobCategory.MONSTER, 0.6f, 1.99f);
    public static final EntityType<Monster> SPIDER = of("spider", Monster::new, MobCategory.MONSTER, 1.4f, 0.9f);
    public static final EntityType<Monster> CREEPER = of("creeper", Monster::new, MobCategory.MONSTER, 0.6f, 1.7f);
    public static final EntityType<Blaze> BLAZE = of("blaze", Blaze::new, MobCategory.MONSTER, 0.6f, 1.8f);
    public static final EntityType<MagmaCube> MAGMA_CUBE = of("magma_cube", MagmaCube::new, MobCategory.MONSTER, 1.04f, 1.04f);
    /**
     * A plain Mob, where the game makes a Cow.
     */
    public static final EntityType<Mob> COW = of("cow", Mob::new, MobCategory.CREATURE, 0.9f, 1.4f);
    /**
     * A plain Monster, where the game's dragon has its own class and is not a Monster.
     */
    public static final EntityType<Monster> ENDER_DRAGON = of("ender_dragon", Monster::new, MobCategory.MONSTER, 16f, 8f);

    private final Factory<T> factory;
    private final MobCategory category;
    final float width, height;

    private EntityType(Factory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> of(String name, Factory<T> factory, MobCategory category, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, category, w, h);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }

    /** Internal: the type of another mod's mob (a 2x2 hostile); the registry keeps it under {@code id}. */
    public static EntityType<Monster> modded(ResourceLocation id) {
        return new EntityType<>(Monster::new, MobCategory.MONSTER, 2f, 2f);
    }

    public MobCategory getCategory() { return category; }

    /** A new entity of this type, not yet added to the level (null for players). */
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
}
