/*
 * Fixed timing for a 90-second intro. It holds subtitle cues, six 15-second scenes, a one-second
 * fade into each scene after the first, and a slow zoom that alternates direction per scene. Each
 * method is a pure function of elapsed seconds or of scene-local time.
 */
package dev.demir.kingdomsofash;

import java.util.List;

public final class IntroTimeline {
    public static final double DURATION = 90.0;
    /**
     * A cue is shown for the half-open range [start, end) in seconds.
     */
    public record Cue(double start, double end, String text) {}

    public static final List<Cue> CUES = List.of(
            new Cue(1, 5.170, "Before the kingdoms knew peace, the land burned beneath skies of ash."),
            new Cue(5.520, 10.287, "Forests froze. Cities fell. And the roads between them vanished."),
            new Cue(16, 18.313, "Three powers forged an ancient pact."),
            new Cue(18.663, 21.970, "They bound the fire beneath the earth with three great seals."),
            new Cue(22.320, 25.052, "For eighty years, the kingdoms endured."),
            new Cue(31, 33.026, "Now, the seals are failing."),
            new Cue(33.376, 36.266, "The frontier freezes while distant towers glow."),
            new Cue(36.616, 42.086, "Old allies turn against each other. And someone is gathering the power they left behind."),
            new Cue(46, 48.428, "Last night, your outpost fell."),
            new Cue(48.778, 51.750, "Your mentor, Sera, was taken alive."),
            new Cue(52.100, 57.676, "Her final command was simple: carry the letter to Ash Harbor. Keep the seal safe."),
            new Cue(61, 65.458, "You are an outpost courier, carrying her last letter and half a seal."),
            new Cue(65.808, 68.568, "Find Sera. Learn who broke the pact."),
            new Cue(68.918, 71.937, "But first, give this city a reason to hope."),
            new Cue(76, 78.974, "Beyond these walls, a ship waits in the mist."),
            new Cue(79.324, 83.014, "The lighthouse is dark. The harbor is running out of time."),
            new Cue(83.364, 85.642, "Light the beacon. Bring them home."));

    /**
     * Negative times map to scene 0 and late times stop at scene 5. For example, 47 s gives 3 and
     * 100 s gives 5.
     */
    public static int scene(double seconds) { return Math.clamp((int) (Math.max(0, seconds) / 15), 0, 5); }

    public static double blend(double seconds) {
        // Scene 0 is fully shown from the start. For example, 45.4 s is scene 3 with blend 0.4,
        // and 100 s clamps to 1.
        return scene(seconds) == 0 ? 1 : Math.clamp(seconds - scene(seconds) * 15, 0, 1);
    }

    public static double zoom(int scene, double local) {
        // Even scenes zoom in from 1.025, and odd scenes zoom out from 1.085.
        double start = scene % 2 == 0 ? 1.025 : 1.085;
        // The clamp at 383 caps the change at 0.04979, giving 1.07479 for even scenes and 1.03521
        // for odd ones.
        return start + (scene % 2 == 0 ? 1 : -1) * 0.00013 * Math.clamp(local * 24, 0, 383);
    }

    public static String subtitle(double seconds) {
        // The first matching cue wins, and gaps such as 12 s return an empty string.
        for (Cue cue : CUES) if (seconds >= cue.start && seconds < cue.end) return cue.text;
        return "";
    }
}
