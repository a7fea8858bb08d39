/*
 * Parses a cycling image element whose ids array holds one object per frame, each with its own
 * texture id, width and height. The frames fill three parallel lists in a single pass, so their
 * sizes always match, and the optional scale and cycle time and the required x and y are read
 * afterwards.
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

public class CyclingImageElementType implements GuideElementType<CyclingImageElement> {

    @Override
    public CyclingImageElement parse(JsonObject json) {
        String context = "cycling_image element";
        JsonArray ids = GuideJsonHelper.requireArray(json, "ids", context);

        if (ids.isEmpty()) {
            throw new IllegalArgumentException(context + " requires a non-empty 'ids' array");
        }

        List<class_2960> textures = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();

        for (int i = 0; i < ids.size(); i++) {
            JsonElement entry = ids.get(i);
            if (!entry.isJsonObject()) {
                throw new IllegalArgumentException(context + " field 'ids' must contain only objects; invalid entry at index " + i);
            }

            JsonObject frame = entry.getAsJsonObject();
            // Errors inside a frame name its index, which separates them from errors in the
            // element's own fields.
            String frameContext = "cycling_image frame at index " + i;

            textures.add(GuideJsonHelper.requireIdentifier(frame, "id", frameContext));
            widths.add(GuideJsonHelper.requirePositiveInt(frame, "width", frameContext));
            heights.add(GuideJsonHelper.requirePositiveInt(frame, "height", frameContext));
        }

        float scale = GuideJsonHelper.optionalFloat(json, "scale", 1.0f, context);
        int cycleTime = GuideJsonHelper.optionalPositiveInt(json, "cycle_time", 40, context);

        // Unlike the other element types here, x and y are passed on unchanged, and no frame size
        // is multiplied by scale at parse time.
        int centerX = GuideJsonHelper.requireInt(json, "x", context);
        int centerY = GuideJsonHelper.requireInt(json, "y", context);

        return new CyclingImageElement(textures, widths, heights, centerX, centerY, scale, cycleTime);
    }
}
