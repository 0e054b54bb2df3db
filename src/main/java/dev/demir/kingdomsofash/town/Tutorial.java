/*
 * Drives a seven-stage onboarding quest whose progress lives in the player's profile tag: the
 * stage under "tutorial", plus started, departed and dialogue-delay entries. talk handles
 * conversations with the four harbor NPCs, while drank and hit are event hooks for the water and
 * combat steps. Each completed step goes through advance, which bumps the stage, grants
 * experience, recomputes the compass target and syncs the profile to the client. TITLES and
 * OBJECTIVES are indexed by stage 0–6.
 */
package dev.demir.kingdomsofash.town;

import dev.demir.kingdomsofash.Network;
import dev.demir.kingdomsofash.RpgRules;
import dev.demir.kingdomsofash.ServerGameplay;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class Tutorial {
    public static final String[] TITLES = {
            "Welcome to the Harbor", "Supplies for the Road", "Water from the Fountain",
            "The Mage's Call", "The First Ember", "Beyond the Horizon", "Tutorial Complete"
    };
    public static final String[] OBJECTIVES = {
            "Speak to Guard Rolan", "Collect supplies from Quartermaster Mira",
            "Drink a water bottle beside the fountain", "Speak to Mage Arin",
            "Hit the training dummy with Ember", "Speak to Captain Selin at the pier",
            "Set out with Captain Selin"
    };

    /**
     * Clamps to 0–6 so the value can always index TITLES and OBJECTIVES; a profile with no entry
     * reads as stage 0.
     */
    public static int stage(CompoundTag data) { return Math.clamp(data.getInt("tutorial"), 0, 6); }
    public static boolean active(CompoundTag data) { return data.getBoolean("tutorialStarted") && !data.getBoolean("tutorialDeparted"); }

    /**
     * Returns a position relative to the harbor origin; stage 5 and the completed stage 6 both
     * point at the captain.
     */
    public static BlockPos target(int stage) {
        return switch (stage) {
            case 0 -> TownService.NPC[0];
            case 1 -> TownService.NPC[1];
            case 2 -> TownBlueprint.FOUNTAIN;
            case 3 -> TownService.NPC[2];
            case 4 -> TownBlueprint.DUMMY;
            case 5 -> TownService.NPC[3];
            default -> TownService.NPC[3];
        };
    }

    /**
     * Stores the absolute position of the current stage's target, falling back to offsets from the
     * world origin when no harborOrigin is recorded, and always sets the target dimension to the
     * overworld.
     */
    public static void setTarget(CompoundTag data) {
        BlockPos origin = data.contains("harborOrigin") ? BlockPos.of(data.getLong("harborOrigin")) : BlockPos.ZERO;
        data.putLong("targetPos", origin.offset(target(stage(data))).asLong());
        data.putString("targetDim", Level.OVERWORLD.location().toString());
    }

    private static void advance(ServerPlayer player, int experience) {
        CompoundTag data = ServerGameplay.profile(player);
        // Capped at 6 so an advance after completion cannot run past the last objective.
        data.putInt("tutorial", Math.min(6, stage(data) + 1));
        data.putInt("xp", RpgRules.addXp(data.getInt("xp"), experience));
        setTarget(data);
        ServerGameplay.sync(player);
    }

    public static void talk(ServerPlayer player, int role) {
        // Only the NPC matching the current stage advances it; any other pairing just repeats the
        // objective.
        if (role < 0 || role >= 4) return;
        CompoundTag data = ServerGameplay.profile(player);
        // While dialogueDelay is above zero the click is ignored, and setting it to 10 throttles
        // rapid repeated interactions.
        if (data.getInt("dialogueDelay") > 0) return;
        data.putInt("dialogueDelay", 10);
        // Captured before any advance, so the branch is chosen by the stage the player had when
        // the conversation began.
        int stage = stage(data);
        // The first conversation with any NPC starts the quest and points the compass at the
        // current target.
        if (!data.getBoolean("tutorialStarted")) { data.putBoolean("tutorialStarted", true); setTarget(data); }
        String text;
        if (role == 0 && stage == 0) {
            advance(player, 25);
            text = "Welcome to Ash Harbor. The sea routes have been dangerous since the Ash Crown shattered. First, collect supplies from Mira in the marketplace. Follow the gold marker on the compass above. Press F8 to view all controls.";
        } else if (role == 1 && stage == 1) {
            give(player, new ItemStack(Items.BREAD, 6)); give(player, new ItemStack(Items.STONE_SWORD));
            give(player, new ItemStack(Items.LEATHER_CHESTPLATE)); give(player, new ItemStack(Items.LEATHER_BOOTS));
            give(player, new ItemStack(Items.GLASS_BOTTLE, 3));
            for (int i = 0; i < 3; i++) { ItemStack potion = new ItemStack(Items.POTION); potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER)); give(player, potion); }
            give(player, new ItemStack(Items.OAK_LOG, 16)); give(player, new ItemStack(Items.CAMPFIRE));
            advance(player, 25);
            text = "Your sword, armor, food and water are ready. Go to the fountain and drink one of the water bottles I gave you. The blue bar above your hunger shows your thirst. You can refill empty bottles at the fountain.";
        } else if (role == 2 && stage == 3) {
            data.putBoolean("magicUnlocked", true); advance(player, 25);
            text = "Feel the spark within you. You have learned Ember, Frost and Heal. Your spell bar shows their keys and cooldowns. Aim at the pumpkin-headed training dummy in the yard and cast Ember. Your mana regenerates over time.";
        } else if (role == 3 && stage == 5) {
            // Gold is capped at one million.
            advance(player, 150); data.putInt("gold", Math.min(1_000_000, data.getInt("gold") + 100));
            text = "You are ready. Ash Harbor will always be your home. Here are 100 gold and 150 experience. Take your boat when you are ready. Ironhold and Frostspire lie beyond this ocean; their markers will guide you on the compass.";
        } else if (role == 3 && stage >= 6) {
            text = "Your boat is ready. All three cities are in the same world. Follow the blue city markers on your compass to travel by sea.";
        } else {
            // Reaching this branch means nothing advanced, so the re-read stage equals the
            // captured one; for example, talking to role 0 at stage 2 repeats the fountain
            // objective.
            text = "Your current objective: " + OBJECTIVES[stage(data)] + ". Follow the gold compass marker and check your progress in the journal.";
        }
        // Checks the stage after any advance, so finishing stage 5 with the captain (stage becomes
        // 6) already offers the depart action in that same dialogue; every other case sends -1 for
        // no action.
        int action = role == 3 && stage(data) >= 6 ? Network.Action.DEPART : -1; PacketDistributor.sendToPlayer(player, new Network.Dialogue(TownService.NAMES[role], text, action)); ServerGameplay.sync(player);
    }

    public static void drank(ServerPlayer player) {
        CompoundTag data = ServerGameplay.profile(player);
        // Counts only during stage 2 of an active tutorial and only in the overworld.
        if (!active(data) || stage(data) != 2 || player.level().dimension() != Level.OVERWORLD) return;
        // A squared distance over 100 means the player is more than 10 blocks from the fountain's
        // world position.
        if (player.blockPosition().distSqr(TownService.world(player.getServer(), TownBlueprint.FOUNTAIN)) > 100) return;
        advance(player, 25); ServerGameplay.message(player, "Water training complete! Find Mage Arin next.");
    }

    public static void hit(ServerPlayer player, LivingEntity target) {
        CompoundTag data = ServerGameplay.profile(player);
        // Any entity tagged ash_training counts, but only at stage 4 of an active tutorial in the
        // overworld.
        if (active(data) && stage(data) == 4 && player.level().dimension() == Level.OVERWORLD && target.getTags().contains("ash_training")) {
            advance(player, 50); ServerGameplay.message(player, "Direct hit! Training complete; Captain Selin is waiting at the pier.");
        }
    }

    /**
     * Items that do not fit in the inventory are dropped at the player instead of being lost.
     */
    private static void give(ServerPlayer player, ItemStack stack) { if (!player.getInventory().add(stack)) player.drop(stack, false); }
}
