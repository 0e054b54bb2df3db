// Stand-in for Tough As Nails (its API): toughasnails.api.thirst.ThirstHelper.
package toughasnails.api.thirst;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.player.Player;

/** Each player's thirst by UUID. Installed only when the launcher runs with --tan (ModList: "toughasnails"). */
public final class ThirstHelper {
    private static final Map<UUID, IThirst> THIRST = new HashMap<>();

    public static IThirst getThirst(Player player) { return THIRST.computeIfAbsent(player.getUUID(), id -> new IThirst()); }

    /** On in Tough As Nails' default config. */
    public static boolean isThirstEnabled() { return true; }
}
