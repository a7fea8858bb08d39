/*
 * Parses a cycling item element, which takes its items from an explicit ids array, a tag, or both.
 * Once at least one source is confirmed, the slotted flag picks a default square size, 18 when
 * slotted and 16 otherwise, which is scaled, rounded and offset from the given center to a
 * top-left corner, and all of it goes to CyclingItemElement together with the cycle time.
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

public class CyclingItemElementType implements GuideElementType<CyclingItemElement> {

    @Override
    public CyclingItemElement parse(JsonObject json) {
        String context = "cycling_item element";
        List<class_2960> ids = new ArrayList<>();
        // Stays null unless a tag key is present.
        class_2960 tag = null;

        // Each source is optional on its own; an ids array may be empty as long as a tag is given.
        if (json.has("ids")) {
            JsonArray array = GuideJsonHelper.requireArray(json, "ids", context);
            for (int i = 0; i < array.size(); i++) {
                JsonElement e = array.get(i);
                if (!e.isJsonPrimitive()) {
                    throw new IllegalArgumentException(context + " field 'ids' must contain only string identifiers");
                }
                try {
                    ids.add(class_2960.method_60654(e.getAsString()));
                } catch (Exception ex) {
                    throw new IllegalArgumentException(context + " field 'ids' contains an invalid identifier at index " + i, ex);
                }
            }
        }

        if (json.has("tag")) {
            tag = GuideJsonHelper.requireTagIdentifier(json, "tag", context);
        }

        // An empty ids array with no tag, or neither key at all, ends parsing here.
        if (ids.isEmpty() && tag == null) {
            throw new IllegalArgumentException(context + " requires at least one item source: non-empty 'ids' array or 'tag'");
        }

        boolean slotted = GuideJsonHelper.optionalBoolean(json, "slotted", false, context);
        int defaultSize = slotted ? 18 : 16;

        int baseWidth = GuideJsonHelper.optionalInt(json, "width", defaultSize, context);
        int baseHeight = GuideJsonHelper.optionalInt(json, "height", defaultSize, context);
        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);
        int cycleTime = GuideJsonHelper.optionalPositiveInt(json, "cycle_time", 40, context);

        int finalWidth = Math.round(baseWidth * scale);
        int finalHeight = Math.round(baseHeight * scale);

        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        // Example: slotted at scale 1.5 gives 27 by 27; center (50, 50) minus 13 yields top-left
        // (37, 37).
        int renderX = centerX - (finalWidth / 2);
        int renderY = centerY - (finalHeight / 2);

        return new CyclingItemElement(ids, tag, renderX, renderY, finalWidth, finalHeight, scale, cycleTime, slotted);
    }
}
