// Stand-in for Minecraft 1.21.1 (the game): net.minecraft.client.resources.language.LanguageManager, the chosen language.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String selected;

    public LanguageManager(String selected) {
        this.selected = selected;
    }

    public void setSelected(String code) { selected = code; }

    public String getSelected() { return selected; }
}
