/*
 * Shows a server-sent dialogue in the shared panel, with the speaker as title, then the text and a
 * hint naming the current GUIDE key. "Got it" just closes it. When the dialogue's action is
 * DEPART, a second "Set Sail" button first sends DEPART to the server and then closes.
 */
package dev.demir.kingdomsofash.client;

import static dev.demir.kingdomsofash.client.AshStyle.GOLD;
import static dev.demir.kingdomsofash.client.AshStyle.WHITE;

import dev.demir.kingdomsofash.Network;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public final class DialogueScreen extends AshScreen {
    private final Network.Dialogue dialogue;

    public DialogueScreen(Network.Dialogue dialogue) {
        super(dialogue.speaker());
        this.dialogue = dialogue;
    }

    @Override
    protected void init() {
        super.init();
        bodyTop = top + 35;
        int buttonWidth = 100;
        // Both buttons sit 27 px above the panel's bottom edge, left to right with 12 px gaps.
        int buttonY = bottom - 27;
        addRenderableWidget(Button.builder(Component.literal("Got it"), b -> onClose())
                .bounds(left + 12, buttonY, buttonWidth, 20).build());
        if (dialogue.action() == Network.Action.DEPART) {
            // Width is panelWidth minus 136 (left margin, first button, gap, right margin), capped
            // at 140; for panelWidth 220 that gives 84, keeping the button inside the panel.
            addRenderableWidget(Button.builder(Component.literal("Set Sail"), b -> {
                PacketDistributor.sendToServer(new Network.Action(Network.Action.DEPART));
                onClose();
            }).bounds(left + 12 + buttonWidth + 12, buttonY,
                    Math.min(140, panelWidth - buttonWidth - 36), 20).build());
        }
    }

    @Override
    protected void content() {
        row(dialogue.text(), WHITE);
        heading("FIND YOUR WAY");
        row("The gold compass marker shows your next quest objective. [" + ClientEvents.label(ClientEvents.GUIDE) + "] Controls", GOLD);
    }
}
