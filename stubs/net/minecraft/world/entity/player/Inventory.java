// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

/** A player's 36 main slots; slots 0-8 are the hotbar and {@code selected} is the held one. */
public class Inventory {
    public final List<ItemStack> items = Arrays.asList(new ItemStack[36]);
    public int selected;

    public Inventory() {
        items.replaceAll(s -> ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.size(); }

    public ItemStack getItem(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public void setChanged() { }

    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }

    /** The first empty slot, or -1. */
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    /**
     * Moves the stack in: first onto stacks of the same item, then into empty slots. The given
     * stack keeps what did not fit; returns true when all of it fit.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                if (pass == 0 && !slot.isEmpty() && slot.is(stack.getItem())) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    if (n > 0) { slot.grow(n); stack.shrink(n); }
                } else if (pass == 1 && slot.isEmpty()) {
                    ItemStack put = stack.copy();
                    put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                    items.set(i, put);
                    stack.shrink(put.getCount());
                }
            }
        }
        return stack.isEmpty();
    }
}
