// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.ChatFormatting.
package net.minecraft;

/** Text colours. */
public enum ChatFormatting {
    AQUA, GOLD, GRAY, GREEN, RED, WHITE, YELLOW
}
