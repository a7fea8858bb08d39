/*
 * Holds the id and page placement of one cooking recipe as final values set once in the
 * constructor. The 'cooking_recipe' element type parses into it, and the renderer registered for
 * it reads these getters to draw the furnace grid.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_2960;

/**
 * One cooking recipe on the furnace grid. x and y are the top-left corner.
 */
public class CookingRecipeElement implements GuideElement {
    /**
     * Only the id is kept. Nothing here checks that a recipe with this id exists.
     */
    private final class_2960 recipeId;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float scale;

    public CookingRecipeElement(class_2960 recipeId, int x, int y, int width, int height, float scale) {
        this.recipeId = recipeId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public class_2960 getRecipeId() { return recipeId; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public float getScale() { return scale; }
}
