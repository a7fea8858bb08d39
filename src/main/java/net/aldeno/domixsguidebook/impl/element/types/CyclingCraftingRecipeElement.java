/*
 * Holds several crafting recipe ids that share one grid, the ticks each is shown and the page
 * placement. 'cycling_crafting_recipe' parses into it, and its registered renderer reads the
 * getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import java.util.List;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * Crafting recipes shown in turn on one 2x2 or 3x3 grid, each for cycleTime ticks.
 */
public class CyclingCraftingRecipeElement implements GuideElement {
    /**
     * Stored as passed, not copied. An empty list is accepted here.
     */
    private final List<class_2960> recipeIds;
    /**
     * One flag covers every recipe in the list, so all of them are shown on the same grid size.
     */
    private final boolean is2x2;
    private final int cycleTime;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;

    public CyclingCraftingRecipeElement(List<class_2960> recipeIds, boolean is2x2, int cycleTime, int x, int y, int width, int height, float scale) {
        this.recipeIds = recipeIds;
        this.is2x2 = is2x2;
        this.cycleTime = cycleTime;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public List<class_2960> getRecipeIds() { return recipeIds; }
    public boolean is2x2() { return is2x2; }
    public int getCycleTime() { return cycleTime; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
