/*
 * Shows a controls guide on AshScreen: init places three buttons across the bottom of the panel,
 * and content writes headings and rows that include the current key bindings. Closing, or pressing
 * the guide key again, returns to the screen that opened it instead of leaving to the game.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.MUTED;
import static dev.demir.kingdomsofash.client.AshStyle.WHITE;

import dev.demir.kingdomsofash.ClientConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

/** Shows the current bindings, provides HUD controls and links to Minecraft settings. */
public final class KeyGuideScreen extends AshScreen {
    /**
     * The screen restored by onClose, such as the journal that opened this guide.
     */
    private final Screen parent;

    public KeyGuideScreen(Screen parent) {
        super("CONTROLS");
        this.parent = parent;
    }

    @Override protected void init() {
        super.init();
        // Moves the body start 30 px below the panel top, leaving room for the title.
        bodyTop = top + 30;
        // Three equal buttons with 4 px gaps inside a 12 px left margin. For a panelWidth of 400,
        // w is 122 and the buttons start at left+12, left+138 and left+264.
        int w = (panelWidth - 32) / 3;
        // The label is rebuilt after cycle() so it shows the new scale; 0.75 displays as 75%.
        addRenderableWidget(Button.builder(Component.literal("HUD: " + Math.round(ClientConfig.scale() * 100.0F) + "%"), b -> {
            ClientConfig.cycle();
            b.setMessage(Component.literal("HUD: " + Math.round(ClientConfig.scale() * 100.0F) + "%"));
        }).bounds(left + 12, bottom - 27, w, 20).build());
        // This guide is passed as the parent, so leaving video settings comes back to the guide.
        addRenderableWidget(Button.builder(Component.literal("Minecraft GUI"),
                b -> minecraft.setScreen(new VideoSettingsScreen(this, minecraft, minecraft.options)))
                .bounds(left + 16 + w, bottom - 27, w, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(left + 20 + w * 2, bottom - 27, w, 20).build());
    }

    @Override protected void content() {
        // Matched to ClientEvents.ALL by index, so that array's order must follow these
        // descriptions and its length must not exceed six.
        String[] descriptions = {
                "Kingdom journal / quests", "Ember spell", "Frost spell", "Heal spell",
                "Show / hide RPG HUD", "Open / close this guide"
        };
        for (int i = 0; i < ClientEvents.ALL.length; i++) {
            row("[" + ClientEvents.label(ClientEvents.ALL[i]) + "]  " + descriptions[i], WHITE);
            // Adds 5 px of space between binding rows.
            cursor += 5;
        }
        heading("OVERWORLD QUEST REWARDS");
        row("The Nether and the End are closed. Defeat a city's two bosses and close its seal: "
                + "/ash reward shulker. Defeat all six bosses and close all three seals: "
                + "/ash reward elytra. Each reward is available once per player; "
                + "leave an empty inventory slot.", WHITE);
        heading("THREE CITY SEALS");
        row("Defeat each city's Mowzie boss and dragon. Hold each required drop in your "
                + "main hand and right-click the seal stone to offer it. Each offering is "
                + "saved. Bosses and items: /ash seals. Sneak + right-click with an empty "
                + "hand to start an optional city defense.", WHITE);
        heading("MINECRAFT CONTROLS");
        // Uses translated key names so the text reflects the player's own rebinding.
        row("[" + minecraft.options.keyUse.getTranslatedKeyMessage().getString() + "] Talk to NPC / use item", WHITE);
        row("[" + minecraft.options.keyInventory.getTranslatedKeyMessage().getString() + "] Inventory", WHITE);
        row("Rebind keys in Options → Controls → Key Binds. This guide and the spell bar "
                + "show your current bindings.", MUTED);
        heading("INTERFACE SIZE");
        row("Change the overall interface size in Options → Video Settings → GUI Scale. "
                + "The HUD button below adjusts the compass, quest tracker and spell bar "
                + "separately. HUD size is limited to fit smaller screens.", MUTED);
        row("Tough As Nails manages temperature and thirst. Scroll long pages with the mouse wheel.", MUTED);
    }

    @Override public void onClose() { minecraft.setScreen(parent); }

    @Override public boolean keyPressed(int key, int scan, int mods) {
        // The guide key works as a toggle and closes back to the parent.
        if (ClientEvents.GUIDE.matches(key, scan)) { onClose(); return true; }
        return super.keyPressed(key, scan, mods);
    }
}
