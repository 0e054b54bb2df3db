/*
 * Keeps each player's RPG state in a per-player CompoundTag from the PROFILE attachment and drives
 * it from server events and from numeric actions sent by the client. The login, respawn,
 * dimension, tick, drink and kill handlers adjust that tag. action() throttles each request and
 * dispatches it to claim, cast, found, sell, buy, heal or town departure. Nearly every path ends
 * in sync(), which copies the profile, adds town, seal, tutorial and inventory-count fields, and
 * sends the copy to the client. message() stores a notice with a 160-tick lifetime; tick() counts
 * it down and sync() hides it once it expires.
 */
package dev.demir.kingdomsofash;

import dev.demir.kingdomsofash.seals.SealService;
import dev.demir.kingdomsofash.town.TownService;
import dev.demir.kingdomsofash.town.Tutorial;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server-authoritative gameplay loop shared by the journal packet, login and events. */
public final class ServerGameplay {
    /**
     * Returns the attached tag itself, so every put here changes the player's profile directly;
     * only sync() works on a copy.
     */
    public static CompoundTag profile(ServerPlayer player) {
        return player.getData(KingdomsOfAsh.PROFILE);
    }

    /**
     * Item filters shared by count(), consume() and the HUD counts in sync(). LOGS and PLANKS
     * match by item tag, so any wood type counts.
     */
    private static final java.util.function.Predicate<ItemStack> LOGS = s -> s.is(ItemTags.LOGS);
    private static final java.util.function.Predicate<ItemStack> PLANKS = s -> s.is(ItemTags.PLANKS);
    private static final java.util.function.Predicate<ItemStack> STONE = s -> s.is(Items.COBBLESTONE);
    private static final java.util.function.Predicate<ItemStack> BREAD = s -> s.is(Items.BREAD);
    private static final java.util.function.Predicate<ItemStack> CAMPFIRE = s -> s.is(Items.CAMPFIRE);

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The intro is reset and restarted on every login, not only the first.
        IntroService.resetOnLogin(player);
        IntroService.start(player);
        // Only the first login sets introduced and newTownArrival and requests a town; later
        // logins skip this block.
        if (!profile(player).getBoolean("introduced")) {
            profile(player).putBoolean("introduced", true);
            profile(player).putBoolean("newTownArrival", true);
            TownService.request(player);
        }
        // A player who logs in inside the COAST dimension also requests a town, even when already
        // introduced.
        if (player.level().dimension() == TownService.COAST) TownService.request(player);
        TownService.resume(player);
        // Drops any leftover notice text so an old message is not shown after login.
        profile(player).remove("notice");
        sync(player);
    }

    @SubscribeEvent
    public void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        var profile = profile(player);
        // Mana refills to the maximum for the current xp; thirst and all three spell cooldowns
        // reset.
        profile.putInt("mana", RpgRules.maxMana(profile.getInt("xp")));
        profile.putInt("thirst", 100);
        profile.putInt("cooldown", 0); profile.putInt("frostCooldown", 0); profile.putInt("healCooldown", 0);
        sync(player);
    }

    @SubscribeEvent
    public void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Resends the profile view after the player changes dimension.
        if (event.getEntity() instanceof ServerPlayer player) sync(player);
    }


    @SubscribeEvent
    public void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !player.isAlive()) return;
        // While the intro runs it takes the whole tick, so no cooldown or mana changes happen.
        if (IntroService.active(player)) { IntroService.advance(player); return; }
        // While a town is pending the player is held still and fall distance is cleared. Returning
        // here freezes every counter below.
        if (TownService.waiting(player)) {
            player.fallDistance = 0;
            player.setDeltaMovement(Vec3.ZERO);
            return;
        }
        var profile = profile(player);
        // Each counter drops by one per tick and stops at zero. For example, a heal cooldown of
        // 240 lasts 240 ticks, which is 12 seconds at 20 ticks per second.
        for (String key : new String[] {"frostCooldown", "healCooldown", "dialogueDelay"}) {
            if (profile.getInt(key) > 0) profile.putInt(key, profile.getInt(key) - 1);
        }
        if (profile.getInt("noticeTicks") > 0) profile.putInt("noticeTicks", profile.getInt("noticeTicks") - 1);
        if (profile.getInt("cooldown") > 0) profile.putInt("cooldown", profile.getInt("cooldown") - 1);
        if (profile.getInt("actionDelay") > 0) profile.putInt("actionDelay", profile.getInt("actionDelay") - 1);
        // The code below runs once per 20 player ticks. Mana gains 2 per pass, capped at the
        // xp-based maximum: with a maximum of 50 and mana at 49, the result is 50.
        if (player.tickCount % 20 != 0) return;
        int maxMana = RpgRules.maxMana(profile.getInt("xp"));
        profile.putInt("mana", Math.min(maxMana, profile.getInt("mana") + 2));
        // These heat keys are deleted on every pass, so no value stored under them lasts past the
        // next 20-tick pass.
        profile.remove("temperature"); profile.remove("heatSource");
        profile.remove("adminHeatUntil"); profile.remove("adminHeat");
        sync(player);
    }

    @SubscribeEvent
    public void drink(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The potion-contents component can be null for items that lack it, hence the null checks
        // below.
        var potion = event.getItem().get(net.minecraft.core.component.DataComponents.POTION_CONTENTS);
        // Only water potions and milk buckets count; any other finished item returns without a
        // sync.
        boolean validDrink = (event.getItem().is(Items.POTION) && potion != null
                && potion.is(net.minecraft.world.item.alchemy.Potions.WATER)) || event.getItem().is(Items.MILK_BUCKET);
        if (!validDrink) return;
        // Only the water potion advances the tutorial; milk just triggers a sync.
        if (event.getItem().is(Items.POTION) && potion != null
                && potion.is(net.minecraft.world.item.alchemy.Potions.WATER)) Tutorial.drank(player);
        sync(player);
    }

    /** Deals one point of fire damage when the temperature exceeds 40. */
    public static void applyHeatDamage(ServerPlayer player, int temperature) {
        // The check is strictly above 40, so 40 itself deals no damage. Creative and spectator
        // players are exempt.
        if (temperature > 40 && !player.isCreative() && !player.isSpectator()) {
            player.hurt(player.damageSources().onFire(), 1f);
        }
    }

    public static boolean hostile(LivingEntity entity) {
        // Either the Enemy interface or the MONSTER category qualifies. Kill rewards, spell
        // targeting and spell damage all share this test.
        return entity instanceof net.minecraft.world.entity.monster.Enemy
                || entity.getType().getCategory() == net.minecraft.world.entity.MobCategory.MONSTER;
    }

    /**
     * LOWEST priority makes this listener run after higher-priority listeners for the same death.
     */
    @SubscribeEvent(priority = net.neoforged.bus.api.EventPriority.LOWEST)
    public void kill(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide) return;
        if (!hostile(event.getEntity())) return;
        // The direct source entity is tried first.
        ServerPlayer killer = event.getSource().getEntity() instanceof ServerPlayer player ? player : null;
        var target = event.getEntity();
        var credit = target.getPersistentData();
        // Without a direct killer, fall back to kill credit, then to the owner of a recent Ember burn.
        if (killer == null && target.getKillCredit() instanceof ServerPlayer player) killer = player;
        // Burn credit needs fire damage, a recorded owner, and a game time no later than
        // ashBurnUntil, which applySpellHit sets 160 ticks after the hit. If the owner is offline,
        // the lookup finds nobody and no one gets credit.
        if (killer == null && event.getSource().is(net.minecraft.tags.DamageTypeTags.IS_FIRE)
                && credit.hasUUID("ashBurnOwner")
                && target.level().getGameTime() <= credit.getLong("ashBurnUntil")) {
            killer = target.getServer().getPlayerList().getPlayer(credit.getUUID("ashBurnOwner"));
        }
        if (killer == null || killer.isSpectator()) return;
        // Every credited hostile kill gives 15 XP at any quest stage.
        var profile = profile(killer); profile.putInt("xp", RpgRules.addXp(profile.getInt("xp"), 15));
        // Kills are tallied only during quest 1 and clamped at 3, so a fourth kill still reports 3
        // / 3.
        if (profile.getInt("quest") == 1) {
            profile.putInt("kills", Math.min(3, profile.getInt("kills") + 1));
            message(killer, "Night Watch: " + profile.getInt("kills") + " / 3"
                    + (profile.getInt("kills") == 3 ? " — Claim your reward in the journal." : ""));
        }
        sync(killer);
    }

    /** Action ids: 0 quest, 1 ember, 2 camp, 3 sell, 4 buy, 5 frost,
     *  6 heal, 7 Town departure. */
    public static void action(ServerPlayer player, int action) {
        // Requests during the intro or while a town is pending are dropped before the throttle is
        // set and without a sync.
        if (TownService.waiting(player) || IntroService.active(player)) return;
        if (!player.isAlive() || player.isSpectator() || action < 0 || action > 7) return;
        var profile = profile(player);
        // A 5-tick throttle: a second request within 5 ticks is ignored, and tick() counts the
        // delay down. An accepted request sets the delay even if the action then fails.
        if (profile.getInt("actionDelay") > 0) return;
        profile.putInt("actionDelay", 5);
        switch (action) {
            case Network.Action.CLAIM -> claim(player);
            case Network.Action.CAST -> cast(player, false);
            case Network.Action.FOUND -> found(player);
            case Network.Action.SELL_LOGS -> sell(player);
            case Network.Action.BUY_BREAD -> buy(player);
            case Network.Action.FROST -> cast(player, true);
            case Network.Action.HEAL -> heal(player);
            case Network.Action.DEPART -> TownService.depart(player);
            default -> {
            }
        }
        // A sync follows every accepted id, so the HUD item counts reflect anything consume()
        // removed or buy() added.
        sync(player);
    }

    private static void claim(ServerPlayer player) {
        var profile = profile(player);
        // While the tutorial is active, claim only prints guidance.
        if (Tutorial.active(profile)) { message(player,
                "Complete tutorial quests at NPCs and marked objectives. Follow the compass."); return; }
        // Quests advance 0 to 1 to 2. The supplies are only counted, never consumed: with enough
        // of them, quest 0 becomes 1 with +60 gold and +150 XP.
        if (profile.getInt("quest") == 0) {
            if (!RpgRules.suppliesReady(count(player, LOGS), count(player, BREAD), count(player, CAMPFIRE))) {
                message(player, "First gather 16 logs, 3 bread and 1 campfire."); return;
            }
            profile.putInt("quest", 1); profile.putInt("gold", profile.getInt("gold") + 60);
            profile.putInt("xp", RpgRules.addXp(profile.getInt("xp"), 150));
            message(player, "First Night complete! +150 XP, +60 gold. Ember spell unlocked [R].");
        } else if (profile.getInt("quest") == 1) {
            if (profile.getInt("kills") < 3) { message(player, "First defeat 3 hostile creatures."); return; }
            profile.putInt("quest", 2); profile.putInt("gold", profile.getInt("gold") + 80);
            profile.putInt("xp", RpgRules.addXp(profile.getInt("xp"), 150));
            message(player, "Night Watch complete! +150 XP, +80 gold. You can establish your camp.");
        } else { message(player, "Starter quests complete. Establish your camp, trade and explore."); return; }
        // Reached only on a successful claim; every failure branch returns first.
        player.serverLevel().playSound(null, player.blockPosition(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.7f, 0.9f);
    }

    private static void cast(ServerPlayer player, boolean frost) {
        var profile = profile(player); int quest = profile.getInt("quest");
        // Frost costs 25 mana and uses its own 120-tick cooldown; Ember uses the RpgRules cost and
        // cooldown with the plain "cooldown" key.
        var cooldownKey = frost ? "frostCooldown" : "cooldown"; int cost = frost ? 25 : RpgRules.SPELL_COST;
        // Casting needs magicUnlocked or quest at least 1, enough mana, and a cooldown of zero.
        if ((!profile.getBoolean("magicUnlocked") && quest < 1) || profile.getInt("mana") < cost || profile.getInt(cooldownKey) > 0) {
            message(player, quest == 0 ? "Complete First Night to unlock Ember." : "You need enough mana and the spell must be off cooldown.");
            return;
        }
        // The ray runs 18 blocks from the eyes and stops at the first block collider; fluids are
        // ignored.
        Vec3 eye = player.getEyePosition(); Vec3 look = player.getLookAngle(); Vec3 end = eye.add(look.scale(18));
        var wallHit = player.level().clip(new net.minecraft.world.level.ClipContext(eye, end, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, player));
        end = wallHit.getLocation();
        // best starts at the squared distance to the wall, so only entities nearer than the wall
        // can be hit, and the closest of them wins.
        LivingEntity target = null; double best = eye.distanceToSqr(end);
        // Candidates come from the ray's box widened by 1. Each candidate's own box is widened by
        // 0.3 and clipped against the ray segment.
        for (LivingEntity hostile : player.level().getEntitiesOfClass(LivingEntity.class,
                new net.minecraft.world.phys.AABB(eye, end).inflate(1.0),
                entity -> (hostile(entity) || entity.getTags().contains("ash_training")) && entity.isAlive())) {
            var hit = hostile.getBoundingBox().inflate(0.3).clip(eye, end);
            if (hit.isPresent() && eye.distanceToSqr(hit.get()) < best) { best = eye.distanceToSqr(hit.get()); target = hostile; }
        }
        // Mana and cooldown are spent even when nothing is hit.
        profile.putInt("mana", profile.getInt("mana") - cost); profile.putInt(cooldownKey, frost ? 120 : RpgRules.SPELL_COOLDOWN);
        // The visual end is the wall point, or the point along the look direction at the hit
        // distance (the square root of best).
        Vec3 finalTarget = target == null ? end : eye.add(look.scale(Math.sqrt(best)));
        // Four particles per block, with at least 1 segment. A 10-block beam gives 40 segments
        // and, since the loop is inclusive, 41 particles.
        int particles = Math.max(1, (int)(eye.distanceTo(finalTarget) * 4));
        for (int i = 0; i <= particles; i++) {
            Vec3 point = eye.lerp(finalTarget, i / (double)particles);
            player.serverLevel().sendParticles(frost ? ParticleTypes.SNOWFLAKE : ParticleTypes.FLAME, point.x, point.y, point.z, 1, .015, .015, .015, .01);
        }
        // Any Ember hit is reported to the tutorial, but ash_training targets take no damage.
        if (target != null) {
            if (!frost) Tutorial.hit(player, target);
            if (!target.getTags().contains("ash_training")) applySpellHit(player, target, frost);
        }
        player.serverLevel().playSound(null, player.blockPosition(),
                SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 0.6f, 1.2f);
    }

    /** Server-authoritative spell impact. */
    public static void applySpellHit(ServerPlayer player, LivingEntity target, boolean frost) {
        // Re-checks hostility and life, since this public method can be reached from elsewhere.
        if (!hostile(target) || !target.isAlive()) return;
        // Frost deals a flat 4; Ember deals 6 plus half the level, so level 4 gives 8. Effects
        // apply only if hurt() reports that damage landed.
        if (target.hurt(player.damageSources().indirectMagic(player, player),
                frost ? 4 : 6 + RpgRules.level(profile(player).getInt("xp")) * .5f)) {
            // Slowness with amplifier 2 (level III) lasts 80 ticks.
            if (frost) target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 2));
            // Ember ignites the victim and records the caster so fire deaths credit them.
            else if (!target.fireImmune()) {
                target.getPersistentData().putUUID("ashBurnOwner", player.getUUID());
                // The 160-tick credit window equals the 8-second ignition.
                target.getPersistentData().putLong("ashBurnUntil", player.level().getGameTime() + 160);
                target.igniteForSeconds(8);
            }
        }
    }

    private static void heal(ServerPlayer player) {
        var profile = profile(player);
        // Heal uses the same unlock rule as the spells. It costs 35 mana, has a 240-tick cooldown
        // and restores 6 health.
        if ((!profile.getBoolean("magicUnlocked") && profile.getInt("quest") < 1) || profile.getInt("mana") < 35 || profile.getInt("healCooldown") > 0) {
            message(player, "Heal requires magic training, 35 mana and a ready cooldown."); return;
        }
        // Players at full health are refused before any mana is spent.
        if (player.getHealth() >= player.getMaxHealth()) { message(player, "Your health is already full."); return; }
        profile.putInt("mana", profile.getInt("mana") - 35); profile.putInt("healCooldown", 240); player.heal(6);
        player.serverLevel().sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.5, player.getZ(), 6, .4, .3, .4, 0);
    }

    private static void found(ServerPlayer player) {
        var profile = profile(player);
        if (!RpgRules.canFound(profile.getInt("quest"), profile.getInt("gold"), count(player, PLANKS),
                count(player, STONE), profile.getBoolean("founded"))) {
            message(player, "Camp requirements: First Night, 60 gold, 32 planks and 32 cobblestone. You can establish one camp."); return;
        }
        // Location is checked after the requirements, so items and gold are untouched on either
        // refusal.
        if (player.level().dimension() != Level.OVERWORLD || !nearbyFire(player)) {
            message(player, "Stand within 4 blocks of a lit campfire in the Overworld."); return;
        }
        consume(player, PLANKS, 32); consume(player, STONE, 32);
        profile.putInt("gold", profile.getInt("gold") - 60); profile.putBoolean("founded", true);
        // The camp is stored as the packed long of the player's block position; tradeAccess()
        // unpacks it.
        profile.putLong("camp", player.blockPosition().asLong());
        message(player, "Camp established! View its coordinates in the journal and trade nearby.");
    }

    private static boolean tradeAccess(ServerPlayer player) {
        var profile = profile(player);
        // Trading needs a founded camp, the Overworld, and a squared distance of at most 1024,
        // which is 32 blocks.
        boolean ok = profile.getBoolean("founded") && player.level().dimension() == Level.OVERWORLD
                && player.blockPosition().distSqr(BlockPos.of(profile.getLong("camp"))) <= 32 * 32;
        // tradeAccess() prints its own refusal, so the callers just return.
        if (!ok) message(player, "Stand within 32 blocks of your camp to trade.");
        return ok;
    }

    private static void sell(ServerPlayer player) {
        if (!tradeAccess(player)) return;
        if (count(player, LOGS) < 8) { message(player, "You need 8 logs to sell."); return; }
        // Eight logs are exchanged for 12 gold.
        consume(player, LOGS, 8); var profile = profile(player);
        // Gold is capped at one million.
        profile.putInt("gold", Math.min(1_000_000, profile.getInt("gold") + 12));
        message(player, "Sold 8 logs: +12 gold.");
    }

    private static void buy(ServerPlayer player) {
        if (!tradeAccess(player)) return;
        var profile = profile(player);
        if (profile.getInt("gold") < 8) { message(player, "You need 8 gold to buy 3 bread."); return; }
        ItemStack bread = new ItemStack(Items.BREAD, 3);
        profile.putInt("gold", profile.getInt("gold") - 8);
        // Whatever the inventory cannot take is dropped at the player's feet instead of being
        // lost.
        if (!player.getInventory().add(bread)) player.drop(bread, false);
        message(player, "Bought 3 bread: -8 gold.");
    }


    private static int count(ServerPlayer player, java.util.function.Predicate<ItemStack> predicate) {
        // Sums stack counts over the main inventory list only; armor and offhand slots are not
        // counted.
        return player.getInventory().items.stream().filter(predicate).mapToInt(ItemStack::getCount).sum();
    }

    private static void consume(ServerPlayer player, java.util.function.Predicate<ItemStack> predicate, int amount) {
        // Takes items from stacks in slot order until the amount is met. With too few items, it
        // empties every matching stack.
        for (ItemStack stack : player.getInventory().items) {
            if (!predicate.test(stack)) continue;
            int used = Math.min(amount, stack.getCount()); stack.shrink(used); amount -= used;
            if (amount == 0) break;
        }
        player.getInventory().setChanged();
    }

    private static boolean nearbyFire(ServerPlayer player) {
        // Scans a 9×5×9 box: ±4 blocks horizontally and ±2 vertically around the feet. Only a lit
        // regular campfire qualifies.
        for (BlockPos pos : BlockPos.betweenClosed(player.blockPosition().offset(-4, -2, -4), player.blockPosition().offset(4, 2, 4))) {
            BlockState state = player.level().getBlockState(pos);
            if (state.is(Blocks.CAMPFIRE) && state.getValue(CampfireBlock.LIT)) return true;
        }
        return false;
    }

    public static void sync(ServerPlayer player) {
        // 0-20 becomes the 0-100 HUD value.
        if (TanCompat.thirstEnabled()) profile(player).putInt("thirst", TanCompat.thirst(player));
        // The client receives a copy, so fields added for the view never land in the stored
        // profile.
        var view = profile(player).copy(); view.putInt("townProgress", TownService.progress());
        TownService.addView(player, view);
        SealService.addView(player, view);
        if (Tutorial.active(view)) Tutorial.setTarget(view);
        // Expired notices are removed from the view only; the stored text stays until it is
        // replaced or cleared at login.
        if (view.getInt("noticeTicks") <= 0) view.remove("notice");
        view.putInt("logs", count(player, LOGS)); view.putInt("bread", count(player, BREAD));
        view.putInt("campfires", count(player, CAMPFIRE)); view.putInt("planks", count(player, PLANKS));
        view.putInt("stone", count(player, STONE));
        PacketDistributor.sendToPlayer(player, new Network.Profile(view));
    }

    public static void message(ServerPlayer player, String text) {
        // 160 ticks is 8 seconds of notice; the text also shows in gold on the action bar.
        profile(player).putString("notice", text); profile(player).putInt("noticeTicks", 160);
        player.displayClientMessage(Component.literal(text).withStyle(ChatFormatting.GOLD), true);
    }


}
