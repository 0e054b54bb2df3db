/*
 * Checks the intro timeline's pure functions. Scene numbers clamp to the range 0 to 5. Blend is 1
 * except in a short window, and zoom depends on scene and time. Subtitles appear only inside their
 * cue windows, and no two cues overlap.
 */
package dev.demir.kingdomsofash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IntroTimelineTest {
    @Test
    void scenesBlendInAndZoomAlternates() {
        assertEquals(0, IntroTimeline.scene(-3));
        assertEquals(3, IntroTimeline.scene(47));
        assertEquals(5, IntroTimeline.scene(500));
        assertEquals(1, IntroTimeline.blend(10));
        // Inside the blend window the value is partial: at 30.4 it is 0.4, while at 30 and below
        // and from 31 on it is 1.
        assertEquals(.4, IntroTimeline.blend(30.4), 1e-9);
        assertEquals(1, IntroTimeline.blend(31));
        assertEquals(1.025, IntroTimeline.zoom(0, 0), 1e-9);
        assertEquals(1.07479, IntroTimeline.zoom(2, 100), 1e-9);
        assertEquals(1.03521, IntroTimeline.zoom(3, 100), 1e-9);
    }

    @Test
    void subtitlesShowInsideTheirCuesOnly() {
        assertEquals("", IntroTimeline.subtitle(.5));
        assertTrue(IntroTimeline.subtitle(1).startsWith("Before the kingdoms"));
        // 5.17 falls between two cues, so the subtitle is empty even though the intro is still
        // running.
        assertEquals("", IntroTimeline.subtitle(5.17));
        assertTrue(IntroTimeline.subtitle(85.6).startsWith("Light the beacon"));
        // At DURATION the last cue has ended, so nothing is shown.
        assertEquals("", IntroTimeline.subtitle(IntroTimeline.DURATION));
        // Each cue ends no later than the next one starts, so at most one cue matches any time.
        for (int i = 1; i < IntroTimeline.CUES.size(); i++)
            assertTrue(IntroTimeline.CUES.get(i - 1).end() <= IntroTimeline.CUES.get(i).start());
    }
}
