/*
 * Holds what a cycling item display needs: explicit ids, an optional tag, placement, cycle length
 * and the slot flag. 'cycling_item' parses into it, and its renderer reads the getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import java.util.List;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * Items shown in turn: the listed ids, then the items of the tag, which may be null.
 */
public class CyclingItemElement implements GuideElement {
    /**
     * Stored as passed, not copied. Together with the tag it makes up the whole set shown, so an
     * empty list with a null tag leaves nothing to cycle through.
     */
    private final List<class_2960> items;
    private final class_2960 tag;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;
    private final int cycleTime;
    private final boolean slotted;

    public CyclingItemElement(List<class_2960> items, class_2960 tag, int x, int y, int width, int height, float scale, int cycleTime, boolean slotted) {
        this.items = items;
        this.tag = tag;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.cycleTime = cycleTime;
        this.slotted = slotted;
    }

    public List<class_2960> getItems() { return items; }
    public class_2960 getTag() { return tag; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getCycleTime() { return cycleTime; }
    public boolean isSlotted() { return slotted; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
