/*
 * Returns build completion as a percentage weighted by box volume.
 */
package dev.demir.kingdomsofash.town;

import java.util.List;

public final class BuildProgress {
    private BuildProgress() {
    }

    public static int percent(List<TownBlueprint.Box> boxes, int completedBox, int placed) {
        long total = 0;
        long done = 0;
        for (int i = 0; i < boxes.size(); i++) {
            int volume = boxes.get(i).volume();
            total += volume;
            if (i < completedBox) {
                done += volume;
            } else if (i == completedBox) {
                done += Math.clamp(placed, 0, volume);
            }
        }
        // Boxes before completedBox count as full, and the current box counts only its placed
        // blocks. For example, volumes 10 and 30 with completedBox 1 and placed 15 give 25 * 100 /
        // 40 = 62. An empty list gives 100.
        return total == 0 ? 100 : Math.clamp(done * 100L / total, 0, 100);
    }
}
