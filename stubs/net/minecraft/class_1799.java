// Stand-in for Minecraft 1.21.1's ItemStack (net.minecraft.item.ItemStack, intermediary class_1799):
// an item with its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an item and only the components set on it; unlike Minecraft's ItemStack, it keeps no count
 * and no item-default components.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null);

    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    public class_1792 method_7909() {
        return item == null ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || method_7909() == class_1802.field_8162;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) throw new IllegalStateException("The empty stack holds no components");
        return (T) components.put(type, value);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : method_7909() + (components.isEmpty() ? "" : " " + components.values());
    }
}
