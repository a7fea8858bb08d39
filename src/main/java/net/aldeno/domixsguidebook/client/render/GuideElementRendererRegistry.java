package net.aldeno.domixsguidebook.client.render;

import java.util.HashMap;
import java.util.Map;

import net.aldeno.domixsguidebook.impl.content.GuideElement;

// Registers and resolves renderers for each element type.
public class GuideElementRendererRegistry {

    private static final Map<Class<?>, GuideElementRenderer<?>> RENDERERS = new HashMap<>();

    // Registers a renderer for a specific element type.
    public static <T extends GuideElement> void register(Class<T> type, GuideElementRenderer<T> renderer) {
        RENDERERS.put(type, renderer);
    }

    @SuppressWarnings("unchecked")
    public static <T extends GuideElement> GuideElementRenderer<T> getRenderer(T element) {
        // The lookup is by exact class and gives null for unregistered classes, including
        // subclasses. The unchecked cast holds only because register pairs each class with a
        // renderer of that same type.
        return (GuideElementRenderer<T>) RENDERERS.get(element.getClass());
    }
}
