/*
 * Holds a cycling image element: a sequence of textures with per-frame sizes, plus one shared
 * position, scale and cycle time, exposed read-only through getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import java.util.List;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

public class CyclingImageElement implements GuideElement {
    private final List<class_2960> images;
    private final List<Integer> widths;
    private final List<Integer> heights;
    private final int x;
    private final int y;
    private final float scale;
    private final int cycleTime;

    /**
     * The three lists are kept by reference and are meant to be parallel, with index i of widths
     * and heights describing the image at index i.
     */
    public CyclingImageElement(List<class_2960> images, List<Integer> widths, List<Integer> heights, int x, int y, float scale, int cycleTime) {
        this.images = images;
        this.widths = widths;
        this.heights = heights;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.cycleTime = cycleTime;
    }

    public List<class_2960> getImages() { return images; }
    /**
     * Unboxes the stored value; an index outside the list throws IndexOutOfBoundsException.
     */
    public int getWidth(int index) { return widths.get(index); }
    public int getHeight(int index) { return heights.get(index); }
    public int getCycleTime() { return cycleTime; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
