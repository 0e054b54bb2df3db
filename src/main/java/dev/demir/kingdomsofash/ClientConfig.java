/*
 * Client config spec holding one HUD scale setting bounded to 0.75–1.75. It is read as a float and
 * cycled in quarter steps.
 */
package dev.demir.kingdomsofash;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.DoubleValue HUD_SCALE;
    static {
        var b = new ModConfigSpec.Builder();
        HUD_SCALE = b.comment("Custom HUD scale. Menus use Minecraft's normal GUI scale.")
                .defineInRange("hudScale", 1.0, 0.75, 1.75);
        SPEC = b.build();
    }
    public static float scale() { return HUD_SCALE.get().floatValue(); }
    /**
     * The steps run 0.75, 1.0, 1.25, 1.5, 1.75. The next step, 2.0, exceeds the bound and wraps to
     * 0.75, and save writes the file at once.
     */
    public static void cycle() { double n = HUD_SCALE.get() + 0.25; if (n > 1.75) n = 0.75; HUD_SCALE.set(n); HUD_SCALE.save(); }
}
