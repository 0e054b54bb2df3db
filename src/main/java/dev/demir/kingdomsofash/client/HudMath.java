/*
 * Plain number helpers for the HUD: angle wrapping and compass bearings, a capped supplies count,
 * scale fitting and a pie-shaped cooldown mask.
 */
package dev.demir.kingdomsofash.client;

public final class HudMath {
    private HudMath() {
    }

    public static double wrap(double degrees) {
        // Maps into [-180, 180); adding 360 before the second modulo handles negative input, since
        // Java's % keeps the sign. Example: 190 gives 370 % 360 = 10, then 10 - 180 = -170.
        return ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    public static double bearing(double dx, double dz) {
        // Yields 0 for +z and 90 for -x, the same convention as Minecraft yaw.
        return Math.toDegrees(Math.atan2(-dx, dz));
    }

    public static double relative(double dx, double dz, double yaw) {
        // Example: target straight along +z (bearing 0) with yaw 90 gives -90.
        return wrap(bearing(dx, dz) - yaw);
    }

    public static int suppliesProgress(int logs, int bread, int fires) {
        // The caps give a maximum of 20 (16 logs, 3 bread, 1 fire).
        return Math.clamp(logs, 0, 16)
                + Math.clamp(bread, 0, 3)
                + Math.clamp(fires, 0, 1);
    }

    public static float fitScale(float requested, int available, int content) {
        float minimum = 0.75f;
        // Example: requested 1.0, available 300, content 400 gives max(0.75, 0.75) = 0.75; with
        // content 200 the ratio 1.5 loses to the request, giving 1.0.
        return Math.min(requested, Math.max(minimum, (float) available / content));
    }

    public static boolean cooldownPixel(int x, int y, int size, double fraction) {
        double center = (size - 1) / 2.0;
        // The angle is measured clockwise from straight up, since screen y grows downward, and
        // shifted into [0, 2π). A pixel is lit when it lies inside the swept fraction; for size 16
        // (centre 7.5), pixel (15, 7) sits near π/2 and lights once fraction passes about 0.25.
        double angle = Math.atan2(x - center, -(y - center));
        if (angle < 0.0) angle += Math.PI * 2.0;
        return angle < Math.clamp(fraction, 0.0, 1.0) * Math.PI * 2.0;
    }
}
