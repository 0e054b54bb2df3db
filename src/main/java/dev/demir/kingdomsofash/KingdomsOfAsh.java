/*
 * Mod entry point. It declares deferred registers for the opening sound and a CompoundTag
 * attachment type, and hooks both to the mod bus in the constructor. It also registers the client
 * config and subscribes the service and command handlers to the game event bus. Network
 * registration listens on the mod bus instead.
 */
package dev.demir.kingdomsofash;

import dev.demir.kingdomsofash.seals.SealItems;
import dev.demir.kingdomsofash.seals.SealService;
import dev.demir.kingdomsofash.town.ArchitectureUpgrade;
import dev.demir.kingdomsofash.town.TownService;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(KingdomsOfAsh.ID)
public final class KingdomsOfAsh {
    public static final String ID = "kingdomsofash";

    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, ID);
    /**
     * Registered as kingdomsofash:opening with variable range.
     */
    public static final Supplier<SoundEvent> OPENING =
            SOUNDS.register("opening", () -> SoundEvent.createVariableRangeEvent(id("opening")));
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ID);
    /**
     * Each new attachment starts from newProfile. It is saved through the CompoundTag codec and
     * copied to the new player entity after death.
     */
    public static final Supplier<AttachmentType<CompoundTag>> PROFILE =
            ATTACHMENTS.register("profile", () -> AttachmentType.builder(KingdomsOfAsh::newProfile)
                    .serialize(CompoundTag.CODEC).copyOnDeath().build());

    /**
     * Deferred registers must be attached to the mod bus here, during construction, before
     * registration runs. EnglishCommands registers in any order because its handler runs at lowest
     * priority.
     */
    public KingdomsOfAsh(IEventBus bus, ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ATTACHMENTS.register(bus);
        SOUNDS.register(bus);
        SealItems.ITEMS.register(bus);
        NeoForge.EVENT_BUS.register(new SealService());
        NeoForge.EVENT_BUS.register(new ArchitectureUpgrade());
        bus.addListener(Network::register);
        NeoForge.EVENT_BUS.register(new ServerGameplay());
        NeoForge.EVENT_BUS.register(new AdminCommands());
        NeoForge.EVENT_BUS.register(new EnglishCommands());
        NeoForge.EVENT_BUS.register(new WorldProgression());
        NeoForge.EVENT_BUS.register(new IntroService());
        NeoForge.EVENT_BUS.register(new TownService());
    }

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(ID, path); }

    /**
     * Only schema, mana and thirst are preset. Keys that are absent, such as gold or xp, read as 0
     * through getInt.
     */
    private static CompoundTag newProfile() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("schema", 1);
        tag.putInt("mana", 100);
        tag.putInt("thirst", 100);
        return tag;
    }
}
