// Stand-in for Minecraft 1.21.1 (the game's renderer, com.mojang.blaze3d): PoseStack, here a stack of 2D scale-and-move transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Current transform: screen = scale * point + offset, per axis: {scaleX, scaleY, offsetX, offsetY}. */
    private double[] pose = {1, 1, 0, 0};
    private final Deque<double[]> saved = new ArrayDeque<>();

    public void pushPose() {
        saved.push(pose.clone());
    }

    public void popPose() {
        pose = saved.pop();
    }

    public void translate(double x, double y, double z) {
        pose[2] += pose[0] * x;
        pose[3] += pose[1] * y;
    }

    public void scale(float x, float y, float z) {
        pose[0] *= x;
        pose[1] *= y;
    }

    /** Internal: screen x of a point drawn at x. */
    public int mapX(double x) {
        return (int) Math.round(pose[0] * x + pose[2]);
    }

    /** Internal: screen y of a point drawn at y. */
    public int mapY(double y) {
        return (int) Math.round(pose[1] * y + pose[3]);
    }
}
