/*
 * Holds one item id, its placement and a slot flag as final values. 'item' parses into it, and its
 * registered renderer reads the getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * One item, optionally on a slot. x and y are the top-left corner; width and height are already
 * scaled.
 */
public class ItemElement implements GuideElement {
    private final class_2960 item;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;
    /**
     * Only stored here. The renderer that reads isSlotted decides what the flag changes.
     */
    private final boolean slotted;

    public ItemElement(class_2960 item, int x, int y, int width, int height, float scale, boolean slotted) {
        this.item = item;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.slotted = slotted;
    }

    public class_2960 getItem() { return item; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isSlotted() { return slotted; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
