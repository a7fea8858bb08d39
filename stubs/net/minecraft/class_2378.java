// Stand-in for Minecraft 1.21.1's Registry (net.minecraft.registry.Registry, intermediary class_2378):
// ids to values and back, and the tags the host binds.
package net.minecraft;

import java.util.List;

public interface class_2378<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /** Adds a value under an id; an id may be registered once. */
    void add(class_2960 id, T value);

    /** Makes a tag hold these values, in this order (the host loads tags this way). */
    void bindTag(class_6862<T> tag, List<T> values);

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Iterable<class_6880<T>> method_40286(class_6862<T> tag);
}
