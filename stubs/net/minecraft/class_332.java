// Stand-in for Minecraft 1.21.1's DrawContext (net.minecraft.client.gui.DrawContext, intermediary
// class_332): there is no renderer, so each draw call is recorded as a readable line, with the
// MatrixStack's translate and scale applied to its position and size.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The texture and text calls ignore UVs, texture sizes and the shadow flag, which Minecraft uses
 * to pick the texture region and draw a shadow.
 */
public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();
    private final List<String> lines = new ArrayList<>();

    public class_332(int scaledWidth, int scaledHeight) {
        this.width = scaledWidth;
        this.height = scaledHeight;
    }

    /** What was drawn, one line a call, in order. */
    public List<String> lines() { return lines; }

    public class_4587 method_51448() { return matrices; }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    /**
     * Only recorded here; Minecraft sets the shader colour for the draws that follow.
     */
    public void method_51422(float red, float green, float blue, float alpha) {
        lines.add(String.format(Locale.ROOT, "shader colour %.2f %.2f %.2f %.2f", red, green, blue, alpha));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        lines.add(String.format("gradient %d,%d to %d,%d #%08X to #%08X", matrices.x(x1), matrices.y(y1), matrices.x(x2), matrices.y(y2), colorStart, colorEnd));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        texture(texture, x, y, width, height, "");
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        texture(texture, x, y, width, height, regionWidth < 0 ? " mirrored" : "");
    }

    private void texture(class_2960 texture, int x, int y, int width, int height, String note) {
        lines.add("texture " + texture + " at " + matrices.x(x) + "," + matrices.y(y) + " size " + matrices.width(width) + "x" + matrices.height(height) + note);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return text(textRenderer, text.getString(), x, y, color);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(textRenderer, text.asString(), x, y, color);
    }

    private int text(class_327 textRenderer, String text, int x, int y, int color) {
        lines.add(String.format("text '%s' at %d,%d colour #%06X", text, matrices.x(x), matrices.y(y), color & 0xFFFFFF));
        return x + text.length() * class_327.CHAR_WIDTH;
    }

    public void method_51427(class_1799 item, int x, int y) {
        lines.add("item " + item.method_7909() + " at " + matrices.x(x) + "," + matrices.y(y) + " size " + matrices.width(16) + "x" + matrices.height(16));
    }

    /** Draws a stack's count and damage bar; a single undamaged stack, the only kind here, shows neither. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        lines.add("tooltip '" + text.getString() + "' at " + matrices.x(x) + "," + matrices.y(y));
    }

    /**
     * Records only the item; Minecraft draws the stack's tooltip lines here.
     */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        lines.add("item tooltip " + stack.method_7909() + " at " + matrices.x(x) + "," + matrices.y(y));
    }
}
