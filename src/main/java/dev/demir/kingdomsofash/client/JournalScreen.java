/*
 * Draws a fixed 600 by 350 journal, scaled and centred in the window, with four tabs that read the
 * player's PROFILE compound tag and show kingdom, quest, skill and spell details. Each frame,
 * render works out the scale and offsets, clears the button list, lets the chosen tab method add
 * its buttons, and then draws them. mouseClicked and keyPressed reuse that scale, those offsets
 * and that button list from the last frame, so input always matches what was last drawn. Pressing
 * an enabled button sends only its action number to the server; the screen never changes profile
 * data itself.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.BLUE;
import static dev.demir.kingdomsofash.client.AshStyle.GOLD;
import static dev.demir.kingdomsofash.client.AshStyle.GREEN;
import static dev.demir.kingdomsofash.client.AshStyle.MUTED;
import static dev.demir.kingdomsofash.client.AshStyle.WHITE;

import dev.demir.kingdomsofash.KingdomsOfAsh;
import dev.demir.kingdomsofash.Network;
import dev.demir.kingdomsofash.RpgRules;
import dev.demir.kingdomsofash.seals.BossObjectives;
import dev.demir.kingdomsofash.town.Tutorial;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public final class JournalScreen extends Screen {
    /**
     * Design-space size; every coordinate in the drawing and hit-test code is in this unscaled
     * space.
     */
    private static final int W = 600, H = 350;
    /**
     * Read once when the class loads; "dev" is used when no mod container with this id is found.
     */
    private static final String VERSION = ModList.get().getModContainerById("kingdomsofash")
            .map(mod -> mod.getModInfo().getVersion().toString()).orElse("dev");
    /**
     * Only values 0 to 3 are produced by the input handlers; render's switch sends any value other
     * than 0, 1 or 2 to the Spells tab.
     */
    private int tab;
    /**
     * Written by render and read back by mouseClicked. Before the first frame, the scale stays 1
     * and both offsets stay 0.
     */
    private float scale = 1f;
    private int ox, oy;
    /**
     * The height always comes from button() as 24, and action is the number sent in
     * Network.Action.
     */
    private record ActionButton(int x, int y, int w, int h, String label, int action, boolean enabled) {}
    /**
     * Rebuilt on every frame, and its order decides which button Enter triggers.
     */
    private final List<ActionButton> buttons = new ArrayList<>();

    public JournalScreen() { super(Component.literal("Kingdoms of Ash")); }
    @Override public boolean isPauseScreen() { return false; }
    /**
     * Assumes a player exists; render closes the screen before any tab method calls this when
     * there is none.
     */
    private CompoundTag data() { return minecraft.player.getData(KingdomsOfAsh.PROFILE); }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // Guards every later data() call, since the profile is read from minecraft.player.
        if (minecraft.player == null) { onClose(); return; }
        g.fill(0, 0, width, height, 0xa6080d14);
        // The window keeps a 6 px margin on each side and the scale is capped at 1.5. For a 900 by
        // 500 window, the width gives 888/600 = 1.48 and the height gives 488/350 ≈ 1.394, so the
        // scale is 1.394. Small windows can push it below 1.
        scale = Math.min(1.5F, Math.min((width - 12) / (float) W, (height - 12) / (float) H));
        // Centres the scaled panel. With width 900 and scale 1.394, ox = (900 - 836.4) / 2 = 31.
        ox = (int) ((width - W * scale) / 2f); oy = (int) ((height - H * scale) / 2f);
        // Undoes the translate and scale so that hover tests can compare against design-space
        // button bounds.
        int mx = (int) ((mouseX - ox) / scale), my = (int) ((mouseY - oy) / scale);
        g.pose().pushPose(); g.pose().translate(ox, oy, 0); g.pose().scale(scale, scale, 1);
        // Cleared before the tab draws so that only the current tab's buttons remain for hover,
        // click and Enter.
        buttons.clear();
        AshStyle.panel(g, 0, 0, W, H);
        AshStyle.text(g, "KINGDOMS OF ASH", 18, 15, GOLD);
        AshStyle.text(g, "ROBIN'S ADVENTURE  /  " + VERSION + "  /  ENGLISH", 18, 30, MUTED);
        AshStyle.text(g, "ESC  Close", 525, 19, MUTED);
        String[] tabs = {"Kingdom", "Quests", "Skills", "Spells"};
        for (int i = 0; i < 4; i++) {
            // Each tab is 139 wide with a step of 143, leaving 4 px gaps. The last tab ends at 16
            // + 3 * 143 + 139 = 584, the same right edge as the content panels.
            int x = 16 + i * 143;
            g.fill(x, 49, x + 139, 73, tab == i ? 0xff294357 : 0xff1b252e);
            if (tab == i) g.fill(x, 72, x + 139, 74, GOLD);
            AshStyle.text(g, tabs[i], x + 12, 57, tab == i ? GOLD : MUTED);
        }
        switch (tab) {
            case 0 -> kingdom(g); case 1 -> quests(g); case 2 -> skills(g); default -> magic(g);
        }
        // Drawn after the tab content so buttons sit on top of their panels.
        for (ActionButton b : buttons) {
            boolean hover = mx >= b.x && mx < b.x + b.w && my >= b.y && my < b.y + b.h;
            // The disabled colour is checked first, so a disabled button never shows a hover
            // colour.
            g.fill(b.x, b.y, b.x + b.w, b.y + b.h, !b.enabled ? 0xff24292e : hover ? 0xff36566c : 0xff243e50);
            g.fill(b.x, b.y + b.h - 1, b.x + b.w, b.y + b.h, b.enabled ? GOLD : 0xff4a4d50);
            // Centres 8 px text vertically; with a height of 24 the label is drawn at y + 8.
            AshStyle.text(g, b.label, b.x + 9, b.y + (b.h - 8) / 2, b.enabled ? WHITE : 0xff777d82);
        }
        CompoundTag d = data();
        // Trimmed to 564 px so the notice stays within the panel edges, from 18 to 582.
        if (d.contains("notice")) AshStyle.text(g, font.plainSubstrByWidth(d.getString("notice"), 564), 18, 307, GOLD);
        g.fill(16, 318, 584, 319, 0xff675335);
        String name = minecraft.player.getGameProfile().getName();
        AshStyle.text(g, name + "  /  Level " + RpgRules.level(d.getInt("xp")), 18, 329, WHITE);
        // The bar and the label show xp modulo 150; for example, 410 XP fills 110 of 150.
        AshStyle.bar(g, 205, 331, 170, d.getInt("xp") % 150, 150, GREEN);
        AshStyle.text(g, (d.getInt("xp") % 150) + " / 150 XP", 383, 329, GREEN);
        AshStyle.text(g, d.getInt("gold") + " Gold", 505, 329, GOLD);
        g.pose().popPose();
    }

    /**
     * The Kingdom tab shows founding costs and the found button, then a compass panel and trade
     * panel whose text depends on the "founded" flag.
     */
    private void kingdom(GuiGraphics g) {
        CompoundTag d = data(); boolean founded = d.getBoolean("founded");
        AshStyle.panel(g, 16, 86, 177, 219); AshStyle.panel(g, 202, 86, 382, 129);
        AshStyle.panel(g, 202, 224, 382, 81);
        g.renderItem(new ItemStack(founded ? Items.CAMPFIRE : Items.LANTERN), 28, 98);
        AshStyle.text(g, founded ? "YOUR CAMP" : "A KINGDOM BEGINS", 50, 102, GOLD);
        AshStyle.text(g, founded ? "Tier 1 • Camp" : "No camp founded yet", 28, 129, WHITE);
        AshStyle.text(g, "Planks    " + d.getInt("planks") + " / 32", 28, 153, MUTED);
        AshStyle.text(g, "Cobblestone " + d.getInt("stone") + " / 32", 28, 171, MUTED);
        AshStyle.text(g, "Founding: 60 Gold", 28, 189, GOLD);
        AshStyle.text(g, "Found beside a lit campfire.", 28, 212, MUTED);
        AshStyle.text(g, "Listed resources are spent.", 28, 226, MUTED);
        // Enabled only while no camp exists and RpgRules.canFound accepts the stored quest, gold,
        // planks and stone, with false as the last argument.
        button(28, 258, 153, "Found Camp", Network.Action.FOUND,
                !founded && RpgRules.canFound(d.getInt("quest"), d.getInt("gold"), d.getInt("planks"), d.getInt("stone"), false));
        AshStyle.text(g, "CAMP COMPASS", 216, 99, GOLD);
        if (founded) {
            // The camp position is stored as a packed long and decoded with BlockPos.of.
            BlockPos pos = BlockPos.of(d.getLong("camp"));
            AshStyle.text(g, "Overworld • " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ(), 216, 119, WHITE);
            boolean overworld = minecraft.level.dimension() == Level.OVERWORLD;
            // Straight-line distance, truncated to whole blocks by the int cast. It is computed in
            // any dimension but shown only in the Overworld.
            int dist = (int) Math.sqrt(minecraft.player.blockPosition().distSqr(pos));
            AshStyle.text(g, overworld ? "Distance: " + dist + " blocks" : "Camp dimension: Overworld", 216, 137, MUTED);
            AshStyle.text(g, "Trade within 32 blocks of your camp.", 216, 157, MUTED);
            AshStyle.text(g, "Your camp marks a saved location.", 216, 179, MUTED);
            AshStyle.text(g, "Build its structures yourself.", 216, 193, MUTED);
        } else {
            AshStyle.text(g, "The Ash Crown is broken. The old roads are unsafe.", 216, 121, WHITE);
            AshStyle.text(g, "Complete The First Night to earn XP and gold.", 216, 143, MUTED);
            AshStyle.text(g, "Then light a campfire and found your first home.", 216, 165, MUTED);
            AshStyle.text(g, "Your kingdom begins with a single flame.", 216, 187, GOLD);
        }
        AshStyle.text(g, "CAMP TRADE", 216, 237, GOLD);
        // Both trade buttons are enabled only after founding, using client-side tag values; the
        // server receives just the action id.
        button(216, 260, 170, "Sell 8 Logs / +12 Gold", Network.Action.SELL_LOGS, founded && d.getInt("logs") >= 8);
        button(398, 260, 170, "Buy 3 Bread / 8 Gold", Network.Action.BUY_BREAD, founded && d.getInt("gold") >= 8);
    }

    /**
     * Quest stage q selects the right panel: 0 is The First Night, 1 is Night Watch, and any
     * higher value shows the three city seals.
     */
    private void quests(GuiGraphics g) {
        CompoundTag d = data(); int q = d.getInt("quest");
        // While the tutorial is active, it replaces the whole tab and nothing below is drawn.
        if (Tutorial.active(d)) { tutorial(g, d); return; }
        AshStyle.panel(g, 16, 86, 177, 219); AshStyle.panel(g, 202, 86, 382, 219);
        AshStyle.text(g, "ASH AGE / CHAPTER I", 28, 102, GOLD);
        // Markers used in the list: "+" means done, ">" means current and "-" means not yet
        // reached.
        AshStyle.text(g, (q > 0 ? "+ " : "> ") + "The First Night", 28, 133, q == 0 ? GOLD : GREEN);
        AshStyle.text(g, (q > 1 ? "+ " : q == 1 ? "> " : "- ") + "Night Watch", 28, 156, q == 1 ? GOLD : q > 1 ? GREEN : MUTED);
        AshStyle.text(g, "TRAVELER'S CHEST", 28, 190, GOLD);
        AshStyle.text(g, d.getBoolean("questShulkerClaimed") ? "Shulker claimed" : "Boss pair + city seal", 28, 204, MUTED);
        AshStyle.text(g, "/ash reward shulker", 28, 218, WHITE);
        AshStyle.text(g, "HEIR TO THE SKIES", 28, 245, GOLD);
        AshStyle.text(g, d.getBoolean("questElytraClaimed") ? "Elytra claimed" : "6 bosses + 3 city seals", 28, 259, MUTED);
        AshStyle.text(g, "/ash reward elytra", 28, 273, WHITE);
        if (q == 0) {
            AshStyle.text(g, "THE FIRST NIGHT", 216, 102, GOLD);
            AshStyle.text(g, "Winter is approaching. Prepare for your first night.", 216, 125, WHITE);
            AshStyle.text(g, "Gather in your inventory:", 216, 150, MUTED);
            objective(g, "Logs", d.getInt("logs"), 16, 174);
            objective(g, "Bread", d.getInt("bread"), 3, 193);
            objective(g, "Campfire", d.getInt("campfires"), 1, 212);
            // The bar maximum of 20 equals the objective totals of 16 logs, 3 bread and 1
            // campfire.
            AshStyle.bar(g, 216, 227, 350, HudMath.suppliesProgress(
                    d.getInt("logs"), d.getInt("bread"), d.getInt("campfires")), 20, GREEN);
            AshStyle.text(g, "+150 XP / +60 Gold / Ember spell", 216, 241, GOLD);
            button(216, 267, 200, "Claim • Keep Supplies", Network.Action.CLAIM,
                    RpgRules.suppliesReady(d.getInt("logs"), d.getInt("bread"), d.getInt("campfires")));
        } else if (q == 1) {
            AshStyle.text(g, "NIGHT WATCH", 216, 102, GOLD);
            AshStyle.text(g, "Reclaim the roads. Defeat three hostile mobs.", 216, 126, WHITE);
            AshStyle.text(g, "Zombies, skeletons and other hostile mobs count.", 216, 148, MUTED);
            objective(g, "Hostiles defeated", d.getInt("kills"), 3, 178);
            AshStyle.text(g, "Ember [" + ClientEvents.label(ClientEvents.SPELL) + "] / 20 mana / 3 sec cooldown", 216, 206, BLUE);
            AshStyle.bar(g, 216, 225, 350, d.getInt("kills"), 3, GREEN);
            AshStyle.text(g, "+150 XP / +80 Gold", 216, 241, GOLD);
            button(216, 267, 160, "Claim Reward", Network.Action.CLAIM, d.getInt("kills") >= 3);
        } else {
            AshStyle.text(g, "THE BROKEN PACT / THREE SEALS", 216, 102, GOLD);
            String[] cities = {"Ash Harbor", "Ironhold", "Frostspire"};
            for (int city = 0; city < 3; city++) {
                int y = 124 + city * 48;
                // sealedCities is a bitmask with bit 0 for Ash Harbor, bit 1 for Ironhold and bit
                // 2 for Frostspire; a value of 5 marks Ash Harbor and Frostspire as closed.
                boolean sealed = (d.getInt("sealedCities") & (1 << city)) != 0;
                AshStyle.text(g, cities[city] + (sealed ? " • Closed" : " • Open"), 216, y, GOLD);
                for (int j = 0; j < 2; j++) {
                    // Boss index 0 to 5 (the city times 2, plus the slot) selects both the NAMES
                    // entry and the bit in sealOfferings and sealBossKills. "Offered" is checked
                    // first, so it shows even when the kill bit is set.
                    int i = city * 2 + j;
                    boolean applied = (d.getInt("sealOfferings") & (1 << i)) != 0;
                    boolean dead = (d.getInt("sealBossKills") & (1 << i)) != 0;
                    AshStyle.text(g, BossObjectives.NAMES[i] + ": " + (applied ? "Offered" : dead ? "Bring the drop" : "Defeat"),
                            216, y + 14 + j * 13, applied ? GREEN : WHITE);
                }
            }
            AshStyle.text(g, "Hold the drop → right-click the seal. /ash seals", 216, 281, MUTED);
        }
    }

    /**
     * The left list always shows titles 0 to 5. The stage also indexes TITLES and OBJECTIVES
     * directly, so both arrays need an entry for every stage value, including 6 once that is
     * reached.
     */
    private void tutorial(GuiGraphics g, CompoundTag d) {
        int stage = Tutorial.stage(d);
        AshStyle.panel(g, 16, 86, 177, 219); AshStyle.panel(g, 202, 86, 382, 219);
        AshStyle.text(g, "ASH HARBOR / ARRIVAL", 28, 102, GOLD);
        for (int i = 0; i < 6; i++) {
            AshStyle.text(g, (stage > i ? "+ " : stage == i ? "> " : "- ")
                            + font.plainSubstrByWidth(Tutorial.TITLES[i], 145),
                    28, 129 + i * 23, stage > i ? GREEN : stage == i ? GOLD : MUTED);
        }
        AshStyle.text(g, Tutorial.TITLES[stage], 216, 102, GOLD);
        int y = 129;
        // Wrapped to 350 px at 14 px per line, starting at y 129; four lines (129, 143, 157, 171)
        // fit before the progress bar at 185.
        for (FormattedCharSequence line : font.split(
                Component.literal(Tutorial.OBJECTIVES[stage]), 350)) {
            g.drawString(font, line, 216, y, WHITE, false);
            y += 14;
        }
        AshStyle.bar(g, 216, 185, 350, stage, 6, GREEN);
        AshStyle.text(g, "Progress: " + stage + " / 6", 216, 201, GREEN);
        AshStyle.text(g, "Follow the gold marker on your compass.", 216, 225, MUTED);
        AshStyle.text(g, "Right-click an NPC to speak.", 216, 243, MUTED);
        AshStyle.text(g, stage == 6 ? "Set sail with Captain Selin."
                                    : "Tutorial total: 300 XP / 100 Gold", 216, 277, GOLD);
    }

    /**
     * The count shown is capped at max; for example, 20 logs against 16 reads "+ Logs 16 / 16" in
     * green.
     */
    private void objective(GuiGraphics g, String label, int current, int max, int y) {
        AshStyle.text(g, (current >= max ? "+ " : "- ") + label + "   "
                + Math.min(current, max) + " / " + max, 216, y,
                current >= max ? GREEN : WHITE);
    }

    /**
     * Fixed text, except for the level and total XP taken from the profile.
     */
    private void skills(GuiGraphics g) {
        CompoundTag d = data(); int xp = d.getInt("xp");
        AshStyle.panel(g, 16, 86, 275, 219); AshStyle.panel(g, 302, 86, 282, 219);
        AshStyle.text(g, "ADVENTURER", 30, 103, GOLD);
        AshStyle.text(g, "Level " + RpgRules.level(xp), 30, 132, WHITE);
        AshStyle.text(g, "Total experience: " + xp + " XP", 30, 154, MUTED);
        AshStyle.text(g, "Hostile mob: +15 XP", 30, 183, GREEN);
        AshStyle.text(g, "Story quest: +150 XP", 30, 202, GREEN);
        AshStyle.text(g, "Every 150 XP: gain a level", 30, 232, WHITE);
        AshStyle.text(g, "Each level: +5 maximum mana", 30, 251, BLUE);
        AshStyle.text(g, "SURVIVAL GUIDE", 316, 103, GOLD);
        AshStyle.text(g, "Stay hydrated and carry supplies.", 316, 132, BLUE);
        AshStyle.text(g, "Temperature / thirst: Tough As Nails", 316, 154, MUTED);
        AshStyle.text(g, "Watch your thirst and temperature.", 316, 181, WHITE);
        AshStyle.text(g, "Seek shelter in harsh weather.", 316, 208, MUTED);
        AshStyle.text(g, "Use heat sources and suitable gear", 316, 224, MUTED);
        AshStyle.text(g, "to manage your temperature.", 316, 240, MUTED);
        AshStyle.text(g, "Survival effects follow TAN settings.", 316, 273, GOLD);
    }

    private void magic(GuiGraphics g) {
        // The spellbook counts as unlocked either through its own flag or once the quest stage
        // reaches 1.
        CompoundTag d = data(); boolean unlocked = d.getBoolean("magicUnlocked") || d.getInt("quest") >= 1;
        AshStyle.panel(g, 16, 86, 568, 219);
        g.renderItem(new ItemStack(Items.BLAZE_POWDER), 32, 102);
        AshStyle.text(g, "SPELLBOOK", 58, 107, GOLD);
        AshStyle.text(g, unlocked ? "UNLOCKED • Three starter spells" : "LOCKED • Complete Arin's training", 32, 133,
                unlocked ? GREEN : MUTED);
        AshStyle.text(g, "[" + ClientEvents.label(ClientEvents.SPELL) + "] EMBER / 20 mana / 3 sec / Burns for 8 sec",
                32, 163, GOLD);
        AshStyle.text(g, "[" + ClientEvents.label(ClientEvents.FROST) + "] FROST / 25 mana / 6 sec / Slowness III",
                32, 191, BLUE);
        AshStyle.text(g, "[" + ClientEvents.label(ClientEvents.HEAL) + "] HEAL / 35 mana / 12 sec / +3 hearts",
                32, 219, GREEN);
        AshStyle.text(g, "Regenerate 2 mana per second. Close the journal to cast.", 32, 253, MUTED);
        AshStyle.text(g, "[" + ClientEvents.label(ClientEvents.GUIDE) + "] Controls and HUD settings", 32, 278, WHITE);
    }

    /**
     * Every action button is 24 high; the width varies by caller.
     */
    private void button(int x, int y, int w, String label, int action, boolean enabled) {
        buttons.add(new ActionButton(x, y, w, 24, label, action, enabled));
    }

    /**
     * The journal key closes the screen before any other check. The guide key opens the key guide
     * with this screen as its parent, so leaving the guide returns here.
     */
    @Override public boolean keyPressed(int key, int scan, int modifiers) {
        if (ClientEvents.JOURNAL.matches(key, scan)) { onClose(); return true; }
        if (ClientEvents.GUIDE.matches(key, scan)) { minecraft.setScreen(new KeyGuideScreen(this)); return true; }
        // Adding 3 modulo 4 steps back one tab without going negative.
        if (key == GLFW.GLFW_KEY_RIGHT || key == GLFW.GLFW_KEY_LEFT) { tab = (tab + (key == GLFW.GLFW_KEY_RIGHT ? 1 : 3)) % 4; return true; }
        // Sends the first enabled button from the last frame's list; on the Kingdom tab, an
        // enabled Found Camp wins over the trade buttons.
        if (key == GLFW.GLFW_KEY_ENTER) for (ActionButton b : buttons) if (b.enabled) {
            PacketDistributor.sendToServer(new Network.Action(b.action)); return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override public boolean mouseClicked(double x, double y, int button) {
        // Only the left mouse button is handled here; other buttons pass straight to Screen.
        if (button != 0) return super.mouseClicked(x, y, button);
        double mx = (x - ox) / scale, my = (y - oy) / scale;
        // The hit area is 139 wide from 16 + i * 143 and rows 49 to 73, matching the drawn tabs.
        // Clicks in the 4 px gaps fall through.
        if (my >= 49 && my < 74) for (int i = 0; i < 4; i++) if (mx >= 16 + i * 143 && mx < 155 + i * 143) {
            tab = i; return true;
        }
        // Disabled buttons ignore clicks, which then pass to the default handling.
        for (ActionButton b : buttons) {
            if (b.enabled && mx >= b.x && mx < b.x + b.w && my >= b.y && my < b.y + b.h) {
                PacketDistributor.sendToServer(new Network.Action(b.action)); return true;
            }
        }
        return super.mouseClicked(x, y, button);
    }
}
