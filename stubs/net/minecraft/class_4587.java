// Stand-in for Minecraft 1.21.1's MatrixStack (net.minecraft.client.util.math.MatrixStack,
// intermediary class_4587): a stack of 2D translate-and-scale transforms (depth is not kept).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] top = {0, 0, 1, 1};

    public void method_22903() {
        stack.push(top.clone());
    }

    public void method_22909() {
        top = stack.pop();
    }

    /**
     * The z offset is dropped, unlike the game's matrix stack, which keeps a full 3D transform.
     */
    public void method_46416(float x, float y, float z) {
        top[0] += top[2] * x;
        top[1] += top[3] * y;
    }

    public void method_22905(float x, float y, float z) {
        top[2] *= x;
        top[3] *= y;
    }

    public int x(float x) { return Math.round(top[0] + top[2] * x); }

    public int y(float y) { return Math.round(top[1] + top[3] * y); }

    public int width(float width) { return Math.round(top[2] * width); }

    public int height(float height) { return Math.round(top[3] * height); }
}
