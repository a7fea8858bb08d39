// Stand-in for Minecraft 1.21.1's SimpleRegistry (net.minecraft.registry.SimpleRegistry, intermediary
// class_2370): the registry implementation, kept in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps ids, values and tags in maps; unlike Minecraft, a value added twice is accepted and maps
 * to its newest id.
 */
public class class_2370<T> implements class_2378<T> {
    protected final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_2960, List<T>> tags = new HashMap<>();

    @Override
    public void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public void bindTag(class_6862<T> tag, List<T> values) {
        tags.put(tag.id(), List.copyOf(values));
    }

    @Override
    public class_2960 method_10221(T value) { return ids.get(value); }

    @Override
    public T method_10223(class_2960 id) { return byId.get(id); }

    @Override
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    @Override
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        List<class_6880<T>> entries = new ArrayList<>();
        for (T value : tags.getOrDefault(tag.id(), List.of())) entries.add(() -> value);
        return entries;
    }
}
