/*
 * Draws the mod's in-game overlay from the player's synced profile tag. A controls hint is shown
 * unless the GUI is hidden; once the HUD is toggled on, three parts follow, all drawn at one
 * shared scale. They are a compass strip with cardinal letters, a tutorial target marker and city
 * markers; a quest tracker panel at the upper right; and a spell bar with cooldown sweeps, mana
 * and level. Each part pushes its own pose transform and pops it at the end, so their translations
 * and scales stay separate.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.BLUE;
import static dev.demir.kingdomsofash.client.AshStyle.GOLD;
import static dev.demir.kingdomsofash.client.AshStyle.GREEN;
import static dev.demir.kingdomsofash.client.AshStyle.MUTED;
import static dev.demir.kingdomsofash.client.AshStyle.WHITE;

import dev.demir.kingdomsofash.ClientConfig;
import dev.demir.kingdomsofash.KingdomsOfAsh;
import dev.demir.kingdomsofash.RpgRules;
import dev.demir.kingdomsofash.town.Tutorial;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class AshHud {
    private AshHud() {}

    public static void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn with no world, with the GUI hidden, with any screen open or in
        // spectator mode.
        if (mc.player == null || mc.level == null || mc.options.hideGui || mc.screen != null || mc.player.isSpectator()) return;
        CompoundTag d = mc.player.getData(KingdomsOfAsh.PROFILE);
        // The controls hint is drawn before the visibility check, so it stays on screen when the
        // rest of the HUD is turned off.
        AshStyle.text(g, "[" + ClientEvents.label(ClientEvents.GUIDE) + "] Controls", 8, g.guiHeight() - 12, GOLD);
        if (!ClientEvents.hudVisible) return;
        // The configured scale is capped both by a width fit for a 260-wide layout and by a height
        // factor; for example a 240-high GUI gives (240 - 100) / 140 = 1.0, and the height factor
        // never drops below .75.
        float scale = Math.min(HudMath.fitScale(ClientConfig.scale(), g.guiWidth() - 16, 260),
                Math.max(.75f, (g.guiHeight() - 100) / 140f));
        compass(g, mc, d, scale);
        tracker(g, mc, d, scale);
        spells(g, mc, d, scale, delta.getGameTimeDeltaPartialTick(false));
    }

    private static void compass(GuiGraphics g, Minecraft mc, CompoundTag d, float scale) {
        int cw = 240;
        g.pose().pushPose();
        // Translating to the strip's centre makes x = 0 the view direction, so every mark is
        // placed by its angle relative to yaw.
        g.pose().translate(g.guiWidth() / 2f, 7, 0);
        g.pose().scale(scale, scale, 1);
        AshStyle.panel(g, -cw / 2, 0, cw, 28);
        String[] names = {"S", "W", "N", "E"};
        // Minecraft yaw is 0 facing south, 90 west, 180 north and -90 east, which fixes the order
        // of these angles.
        double[] angles = {0, 90, 180, -90};
        double yaw = mc.player.getYRot();
        // One tick mark every 15 degrees, placed at 1.4 pixels per degree of relative angle.
        for (int angle = -180; angle < 180; angle += 15) {
            double rel = HudMath.wrap(angle - yaw);
            // Only angles within 78 degrees are drawn; 78 * 1.4 is about 109 pixels, inside the
            // panel's 120-pixel half-width.
            if (Math.abs(rel) < 78) {
                int x = (int) (rel * 1.4);
                g.fill(x, 17, x + 1, 21, 0xFF6D747B);
            }
        }
        for (int i = 0; i < 4; i++) {
            double rel = HudMath.wrap(angles[i] - yaw);
            if (Math.abs(rel) < 78)
                g.drawCenteredString(mc.font, names[i], (int) (rel * 1.4), 6, WHITE);
        }
        // A gold notch at x = 0 marks where the player is facing.
        g.fill(-1, 23, 2, 27, GOLD);
        // The target marker shows only while the tutorial is active and a target position is
        // stored.
        if (d.contains("targetPos") && Tutorial.active(d)) {
            if (mc.level.dimension().location().toString().equals(d.getString("targetDim"))) {
                BlockPos p = BlockPos.of(d.getLong("targetPos"));
                double dx = p.getX() + .5 - mc.player.getX(), dz = p.getZ() + .5 - mc.player.getZ();
                double rel = HudMath.relative(dx, dz, yaw);
                // Clamping to 77 degrees pins an off-screen target to the strip's edge, where an
                // arrow replaces the marker.
                int x = (int) (Math.clamp(rel, -77, 77) * 1.4);
                if (Math.abs(rel) > 77) AshStyle.text(g, rel < 0 ? "<" : ">", x - 2, 9, GOLD);
                else for (int y = -4; y <= 4; y++)
                    g.fill(x - (4 - Math.abs(y)), 10 + y, x + (4 - Math.abs(y)) + 1, 11 + y, GOLD);
                // Distance is horizontal only, in whole blocks with the fraction dropped.
                String dist = (int) Math.sqrt(dx * dx + dz * dz) + " m";
                g.drawCenteredString(mc.font, dist, x, 30, GOLD);
            } else g.drawCenteredString(mc.font, "Ash Harbor: /ash harbor", 0, 30, GOLD);
        }
        cityMarkers(g, mc, d, yaw);
        g.pose().popPose();
    }

    private static void cityMarkers(GuiGraphics g, Minecraft mc, CompoundTag d, double yaw) {
        ListTag cities = d.getList("cityMarkers", Tag.TAG_COMPOUND);
        String label = "";
        double best = Double.MAX_VALUE;
        boolean otherDimension = false;
        // Reads at most 32 entries, however long the list is.
        for (int i = 0; i < Math.min(32, cities.size()); i++) {
            CompoundTag city = cities.getCompound(i);
            if (!city.contains("pos", Tag.TAG_LONG)) continue;
            // Markers in other dimensions are skipped but remembered, so a hint can be shown
            // instead.
            if (!mc.level.dimension().location().toString().equals(city.getString("dimension"))) {
                otherDimension = true;
                continue;
            }
            BlockPos p = BlockPos.of(city.getLong("pos"));
            double dx = p.getX() + .5 - mc.player.getX(), dz = p.getZ() + .5 - mc.player.getZ();
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Within 2 blocks the direction is unstable, so the marker is fixed at the centre.
            double rel = distance < 2 ? 0 : HudMath.relative(dx, dz, yaw);
            int x = (int) (Math.clamp(rel, -77, 77) * 1.4), color = BLUE;
            if (Math.abs(rel) > 77) AshStyle.text(g, rel < 0 ? "<" : ">", x - 2, 41, color);
            else {
                // A base block, three raised merlons and a dark doorway make a small castle icon.
                g.fill(x - 4, 43, x + 5, 49, color);
                g.fill(x - 5, 40, x - 2, 45, color);
                g.fill(x - 1, 40, x + 2, 45, color);
                g.fill(x + 3, 40, x + 6, 45, color);
                g.fill(x - 1, 46, x + 2, 49, 0xFF111820);
            }
            // Label the marker closest to the view direction.
            if (Math.abs(rel) < best) {
                best = Math.abs(rel);
                label = city.getString("name") + " • " + (int) distance + " m";
            }
        }
        // The label is cut to 220 pixels to fit the panel; when no marker shares the current
        // dimension but some exist elsewhere, the harbor hint appears instead.
        if (!label.isEmpty()) g.drawCenteredString(mc.font, mc.font.plainSubstrByWidth(label, 220), 0, 52, BLUE);
        else if (otherDimension) g.drawCenteredString(mc.font, "Ash Harbor • /ash harbor", 0, 42, BLUE);
    }

    private static void tracker(GuiGraphics g, Minecraft mc, CompoundTag d, float scale) {
        // The width is in scaled units and capped so the panel plus margins fits the screen; x
        // then right-aligns it 8 pixels from the edge in screen units.
        int tw = Math.min(204, (int) ((g.guiWidth() - 20) / scale));
        int x = g.guiWidth() - 8 - (int) (tw * scale);
        g.pose().pushPose();
        // 68 * scale places the tracker just below the compass strip.
        g.pose().translate(x, 7 + 68 * scale, 0);
        g.pose().scale(scale, scale, 1);
        String title, objective;
        int p, t;
        if (Tutorial.active(d)) {
            int stage = Tutorial.stage(d);
            title = Tutorial.TITLES[stage];
            objective = Tutorial.OBJECTIVES[stage];
            p = stage;
            t = 6;
        } else if (d.getInt("quest") == 0) {
            title = "The First Night";
            objective = "Logs " + Math.min(16, d.getInt("logs")) + "/16 • Bread " + Math.min(3, d.getInt("bread")) + "/3 • Campfire " + Math.min(1, d.getInt("campfires")) + "/1";
            // The total of 20 equals the 16 logs, 3 bread and 1 campfire shown in the objective.
            p = HudMath.suppliesProgress(d.getInt("logs"), d.getInt("bread"), d.getInt("campfires"));
            t = 20;
        } else if (d.getInt("quest") == 1) {
            title = "Night Watch";
            objective = "Defeat hostile mobs: " + d.getInt("kills") + "/3";
            p = d.getInt("kills");
            t = 3;
        } else {
            title = "Broken Pact • Three Seals";
            // The low three bits of the sealed-cities mask each stand for one saved city.
            p = Integer.bitCount(d.getInt("sealedCities") & 7);
            t = 3;
            // A non-empty seal battle message replaces the usual seal and boss counts.
            objective = !d.getString("sealBattle").isEmpty() ? d.getString("sealBattle")
                    : p == 3 ? "All three cities are saved!"
                    : "Seals " + p + "/3 • Bosses " + Integer.bitCount(d.getInt("sealBossKills") & 0x3f)
                    + "/6 • Offerings " + Integer.bitCount(d.getInt("sealOfferings") & 0x3f) + "/6";
        }
        List<FormattedCharSequence> full = mc.font.split(Component.literal(objective), tw - 18);
        // Small screens under 300 pixels high get one objective line, larger ones up to two.
        List<FormattedCharSequence> lines = full.subList(0, Math.min(full.size(), g.guiHeight() < 300 ? 1 : 2));
        // The panel grows 11 pixels per objective line so the bar and footer sit below the text.
        int h = 45 + lines.size() * 11;
        AshStyle.panel(g, 0, 0, tw, h);
        AshStyle.text(g, title, 9, 9, GOLD);
        int y = 21;
        for (FormattedCharSequence line : lines) {
            g.drawString(mc.font, line, 9, y, WHITE, false);
            y += 11;
        }
        AshStyle.bar(g, 9, y + 3, tw - 18, p, t, GREEN);
        // The long multiply and max(1, t) avoid overflow and division by zero; for example p = 12
        // and t = 20 shows 60%.
        AshStyle.text(g, Math.min(100, (int) (100L * p / Math.max(1, t))) + "%  •  Journal ["
                + ClientEvents.label(ClientEvents.JOURNAL) + "]", 9, y + 15, MUTED);
        g.pose().popPose();
    }

    private static void spells(GuiGraphics g, Minecraft mc, CompoundTag d, float scale, float partial) {
        // The bar is raised above the taller of the vanilla left and right status stacks so it
        // does not cover hearts or hunger.
        int top = g.guiHeight() - Math.max(mc.gui.leftHeight, mc.gui.rightHeight) - (int) (67 * scale);
        g.pose().pushPose();
        g.pose().translate(g.guiWidth() / 2f, top, 0);
        g.pose().scale(scale, scale, 1);
        // Magic counts as unlocked from the flag or from reaching quest 1 or later.
        boolean unlocked = d.getBoolean("magicUnlocked") || d.getInt("quest") >= 1;
        KeyMapping[] keys = {ClientEvents.SPELL, ClientEvents.FROST, ClientEvents.HEAL, ClientEvents.JOURNAL, ClientEvents.GUIDE};
        Item[] icons = {Items.BLAZE_POWDER, Items.SNOWBALL, Items.GLISTERING_MELON_SLICE, Items.WRITABLE_BOOK, Items.PAPER};
        String[] cd = {"cooldown", "frostCooldown", "healCooldown", "", ""};
        // Each entry is the full cooldown of its slot, used to turn remaining ticks into a
        // fraction; the last two slots have no cooldown and use 1.
        int[] max = {RpgRules.SPELL_COOLDOWN, 120, 240, 1, 1};
        for (int i = 0; i < 5; i++) {
            // Five 25-wide slots at a 27-pixel pitch run from -67 to 66, roughly centred on x = 0.
            int x = -67 + i * 27;
            AshStyle.panel(g, x, 0, 25, 26);
            g.renderItem(new ItemStack(icons[i]), x + 4, 3);
            // Remaining cooldown ticks minus the partial tick make the sweep and countdown move
            // smoothly between game ticks.
            double w = cd[i].isEmpty() ? 0 : Math.max(0, d.getInt(cd[i]) - partial);
            // Only the three spell slots are darkened while magic is locked.
            if (i < 3 && !unlocked) g.fill(x + 2, 2, x + 23, 22, 0xC0111820);
            if (w > 0) {
                // Shade the cooldown sweep row by row, filling each run of shaded pixels at once.
                for (int yy = 0; yy < 20; yy++) {
                    int start = -1;
                    // xx runs one step past the last column so a shaded run that reaches the right
                    // edge is still closed and drawn.
                    for (int xx = 0; xx <= 20; xx++) {
                        boolean shaded = xx < 20 && HudMath.cooldownPixel(xx, yy, 20, w / max[i]);
                        if (shaded && start < 0) start = xx;
                        if (!shaded && start >= 0) {
                            g.fill(x + 2 + start, 2 + yy, x + 2 + xx, 3 + yy, 0xBB05070B);
                            start = -1;
                        }
                    }
                }
                // Under 200 ticks the time shows in tenths of a second, otherwise in seconds
                // rounded up; 150 ticks shows 7.5 and 230 shows 12.
                g.drawCenteredString(mc.font, w < 200 ? String.format(Locale.ROOT, "%.1f", w / 20) : Integer.toString((int) Math.ceil(w / 20)), x + 12, 8, WHITE);
            }
            String key = ClientEvents.label(keys[i]);
            // Key names are cut to the 25-pixel slot width.
            g.drawCenteredString(mc.font, mc.font.plainSubstrByWidth(key, 25), x + 12, 27, GOLD);
        }
        // The mana maximum comes from total xp, the same value that gives the level below.
        int mana = d.getInt("mana"), maxMana = RpgRules.maxMana(d.getInt("xp"));
        AshStyle.bar(g, -67, 40, 133, mana, maxMana, BLUE);
        g.drawCenteredString(mc.font, "Mana " + mana + "/" + maxMana, 0, 47, BLUE);
        AshStyle.text(g, "Lv. " + RpgRules.level(d.getInt("xp")) + "  •  " + d.getInt("gold") + " Gold", -67, -12, GOLD);
        g.pose().popPose();
    }
}
