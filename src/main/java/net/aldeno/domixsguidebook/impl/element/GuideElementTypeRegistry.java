/*
 * Keeps a static map from element type id to parser; registering an id again replaces the earlier
 * parser, and get returns null for an unknown id.
 */
package net.aldeno.domixsguidebook.impl.element;

import java.util.HashMap;
import java.util.Map;

public class GuideElementTypeRegistry {
    private static final Map<String, GuideElementType<?>> TYPES = new HashMap<>();

    public static void register(String id, GuideElementType<?> type) {
        TYPES.put(id, type);
    }

    public static GuideElementType<?> get(String id) {
        return TYPES.get(id);
    }
}
