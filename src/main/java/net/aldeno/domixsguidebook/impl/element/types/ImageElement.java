/*
 * Holds one texture id and its placement, with width and height already including the scale.
 * 'image' parses into it, and its registered renderer reads the getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * One texture. x and y are the top-left corner; width and height are already scaled.
 */
public class ImageElement implements GuideElement {
    /**
     * Stored as given. Nothing here checks that the texture exists.
     */
    private final class_2960 texture;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;

    public ImageElement(class_2960 texture, int x, int y, int width, int height, float scale) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public class_2960 getTexture() { return texture; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
