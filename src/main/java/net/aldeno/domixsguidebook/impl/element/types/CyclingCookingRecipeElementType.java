/*
 * Parses a cycling cooking recipe element, whose JSON lists several recipe ids instead of one, and
 * hands the ids, cycle time, scaled size and top-left position to CyclingCookingRecipeElement.
 * Sizing and centering follow the single cooking recipe layout: defaults of 54 by 28, scaled and
 * rounded, then offset by half the size from the given center.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;

public class CyclingCookingRecipeElementType implements GuideElementType<CyclingCookingRecipeElement> {

    @Override
    public CyclingCookingRecipeElement parse(JsonObject json) {
        String context = "cycling_cooking_recipe element";
        JsonArray recipesJson = GuideJsonHelper.requireArray(json, "recipes", context);

        // An empty array is rejected here, so every element built holds at least one recipe id.
        if (recipesJson.isEmpty()) {
            throw new IllegalArgumentException(context + " requires a non-empty 'recipes' array");
        }

        List<class_2960> recipeIds = new ArrayList<>();
        for (int i = 0; i < recipesJson.size(); i++) {
            JsonElement element = recipesJson.get(i);
            // Each entry must be a JSON primitive, so objects, arrays and null stop parsing; an id
            // that fails to parse is reported with its index and the cause attached.
            if (!element.isJsonPrimitive()) {
                throw new IllegalArgumentException(context + " field 'recipes' must contain only string identifiers");
            }
            try {
                recipeIds.add(class_2960.method_60654(element.getAsString()));
            } catch (Exception e) {
                throw new IllegalArgumentException(context + " field 'recipes' contains an invalid identifier at index " + i, e);
            }
        }

        int baseWidth = GuideJsonHelper.optionalInt(json, "width", 54, context);
        int baseHeight = GuideJsonHelper.optionalInt(json, "height", 28, context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);
        // The cycle time defaults to 40 and goes through optionalPositiveInt, unlike width and
        // height.
        int cycleTime = GuideJsonHelper.optionalPositiveInt(json, "cycle_time", 40, context);
        
        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new CyclingCookingRecipeElement(recipeIds, cycleTime, renderX, renderY, finalWidth, finalHeight, scale);
    }
}
