// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: profile, inventory, game mode flags, and the messages shown to it. */
public abstract class Player extends LivingEntity {
    /** A chat line, or an action-bar line when {@code overlay}. */
    public record Message(Component text, boolean overlay) { }

    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    /** Internal: game mode flags. */
    public boolean creative, spectator;
    /** Internal: messages received, in order. */
    public final List<Message> messages = new ArrayList<>();
    /** Internal: stacks the player dropped (no item entities are spawned). */
    public final List<ItemStack> dropped = new ArrayList<>();

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile getGameProfile() { return profile; }

    public String getScoreboardName() { return profile.getName(); }

    public Inventory getInventory() { return inventory; }

    public boolean isCreative() { return creative; }

    @Override
    public boolean isSpectator() { return spectator; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.selected) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    public void drop(ItemStack stack, boolean throwRandomly) {
        if (!stack.isEmpty()) dropped.add(stack);
    }

    public void displayClientMessage(Component text, boolean overlay) { messages.add(new Message(text, overlay)); }

    public void sendSystemMessage(Component text) { messages.add(new Message(text, false)); }
}
