/*
 * Pure checks of HudMath. wrap maps angles into the half-open range from -180 up to but not
 * including 180, and bearings follow yaw. Supplies progress and HUD scale are clamped.
 * cooldownPixel decides whether a pixel lies inside a clockwise sweep that starts at twelve
 * o'clock and covers the given fraction.
 */
package dev.demir.kingdomsofash.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudMathTest {
    @Test
    void anglesWrapIntoHalfOpenRangeAndBearingsFollowYaw() {
        assertEquals(-170, HudMath.wrap(190), 1e-9);
        // 180 maps to -180 because the upper end is excluded.
        assertEquals(-180, HudMath.wrap(180), 1e-9);
        // -550 + 720 = 170.
        assertEquals(170, HudMath.wrap(-550), 1e-9);
        assertEquals(0, HudMath.bearing(0, 5), 1e-9);
        assertEquals(90, HudMath.bearing(-5, 0), 1e-9);
        assertEquals(-170, HudMath.relative(-5, 0, -100), 1e-9);
    }

    @Test
    void suppliesAndScaleAreClamped() {
        assertEquals(17, HudMath.suppliesProgress(20, -2, 5));
        assertEquals(1.5f, HudMath.fitScale(1.5f, 624, 260));
        // The fitted scale is the width divided by 260, capped by the requested 1.5 and floored at
        // 0.75: 624 allows the full 1.5, 300 gives about 1.15, and 100 hits the floor.
        assertEquals(300 / 260f, HudMath.fitScale(1.5f, 300, 260));
        assertEquals(.75f, HudMath.fitScale(1.5f, 100, 260));
    }

    @Test
    void cooldownSweepsClockwiseFromTwelve() {
        // At a quarter sweep, the pixel at (15, 2) lies inside the first quarter clockwise from
        // the top, and (4, 2) does not.
        assertTrue(HudMath.cooldownPixel(15, 2, 20, .25));
        assertFalse(HudMath.cooldownPixel(4, 2, 20, .25));
        assertFalse(HudMath.cooldownPixel(15, 15, 20, .25));
        assertTrue(HudMath.cooldownPixel(15, 15, 20, .5));
        // Fractions are clamped: 1.5 fills the whole dial and -1 leaves every pixel outside the
        // sweep.
        assertTrue(HudMath.cooldownPixel(4, 2, 20, 1.5));
        assertFalse(HudMath.cooldownPixel(15, 2, 20, -1));
    }
}
