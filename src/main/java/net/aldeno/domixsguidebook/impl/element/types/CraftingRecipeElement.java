/*
 * Holds the id, grid choice and page placement of one crafting recipe, all final and set once. The
 * 'crafting_recipe' element type parses into it, and its registered renderer reads the getters.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * One crafting recipe on a 2x2 or 3x3 grid. x and y are the top-left corner.
 */
public class CraftingRecipeElement implements GuideElement {
    private final class_2960 recipeId;
    /**
     * Taken as given: nothing here compares the flag with the size of the recipe the id names.
     */
    private final boolean is2x2;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;

    public CraftingRecipeElement(class_2960 recipeId, boolean is2x2, int x, int y, int width, int height, float scale) {
        this.recipeId = recipeId;
        this.is2x2 = is2x2;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public class_2960 getRecipeId() { return recipeId; }
    public boolean is2x2() { return is2x2; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
