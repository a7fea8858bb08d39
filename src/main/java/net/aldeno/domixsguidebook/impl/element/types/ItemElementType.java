/*
 * Builds an ItemElement from JSON: one required item id, an optional slotted flag that sets the
 * default square size, optional width, height and scale, and a required center point turned into a
 * top-left corner.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import com.google.gson.JsonObject;

import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;

public class ItemElementType implements GuideElementType<ItemElement> {

    @Override
    public ItemElement parse(JsonObject json) {
        String context = "item element";

        class_2960 id = GuideJsonHelper.requireIdentifier(json, "id", context);
        boolean slotted = GuideJsonHelper.optionalBoolean(json, "slotted", false, context);
        
        // The slotted default is two pixels larger, 18 against 16; an explicit width or height
        // overrides either default.
        int defaultSize = slotted ? 18 : 16;
        int baseWidth = GuideJsonHelper.optionalInt(json, "width", defaultSize, context);
        int baseHeight = GuideJsonHelper.optionalInt(json, "height", defaultSize, context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);

        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        // With defaults, unslotted at scale 1 and center x 20, renderX is 12.
        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new ItemElement(id, renderX, renderY, finalWidth, finalHeight, scale, slotted);
    }
}
