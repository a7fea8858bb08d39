/*
 * Builds an ImageElement from JSON, requiring a texture id and an explicit width and height with
 * no defaults, then scaling the size and converting the center point given by x and y into a
 * top-left corner.
 */
package net.aldeno.domixsguidebook.impl.element.types;

import com.google.gson.JsonObject;

import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.minecraft.class_2960;

public class ImageElementType implements GuideElementType<ImageElement> {

    @Override
    public ImageElement parse(JsonObject json) {
        String context = "image element";
        class_2960 texture = GuideJsonHelper.requireIdentifier(json, "id", context);

        int baseWidth = GuideJsonHelper.requireInt(json, "width", context);
        int baseHeight = GuideJsonHelper.requireInt(json, "height", context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);

        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        // Example: 100 by 60 at scale 0.5 gives 50 by 30, so center (80, 40) becomes top-left (55,
        // 25).
        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new ImageElement(texture, renderX, renderY, finalWidth, finalHeight, scale);
    }
}
