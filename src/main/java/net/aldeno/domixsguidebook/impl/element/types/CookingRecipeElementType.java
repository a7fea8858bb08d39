/*
 * Builds a CookingRecipeElement from a JSON object: reads a recipe id, an optional size defaulting
 * to 54 by 28 and an optional scale, scales the size, then turns the JSON x and y, which mark the
 * element's center, into a top-left corner.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import com.google.gson.JsonObject;

import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;

public class CookingRecipeElementType implements GuideElementType<CookingRecipeElement> {

    @Override
    public CookingRecipeElement parse(JsonObject json) {
        String context = "cooking_recipe element";
        class_2960 recipeId = GuideJsonHelper.requireIdentifier(json, "recipe", context);

        int baseWidth = GuideJsonHelper.optionalInt(json, "width", 54, context);
        int baseHeight = GuideJsonHelper.optionalInt(json, "height", 28, context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);

        // Rounded to the nearest pixel: width 54 at scale 1.25 gives 67.5, stored as 68.
        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new CookingRecipeElement(recipeId, renderX, renderY, finalWidth, finalHeight, scale);
    }
}
