/*
 * Builds a CraftingRecipeElement from JSON, picking default dimensions by grid size, applying the
 * optional scale and converting the given center point into a top-left render position.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import com.google.gson.JsonObject;

import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;

public class CraftingRecipeElementType implements GuideElementType<CraftingRecipeElement> {

    @Override
    public CraftingRecipeElement parse(JsonObject json) {
        String context = "crafting_recipe element";
        class_2960 recipeId = GuideJsonHelper.requireIdentifier(json, "recipe", context);

        // grid_size is read only when the key is present; any value other than 2x2, in any letter
        // case, leaves is2x2 false and selects the 85 by 54 defaults.
        boolean is2x2 = json.has("grid_size")
                && "2x2".equalsIgnoreCase(GuideJsonHelper.requireString(json, "grid_size", context));

        int baseWidth = GuideJsonHelper.optionalInt(json, "width", is2x2 ? 64 : 85, context);
        int baseHeight = GuideJsonHelper.optionalInt(json, "height", is2x2 ? 36 : 54, context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);

        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        // Integer division drops the odd pixel: width 85 with center x 100 gives renderX 58.
        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new CraftingRecipeElement(recipeId, is2x2, renderX, renderY, finalWidth, finalHeight, scale);
    }
}
