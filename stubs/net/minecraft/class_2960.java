// Stand-in for Minecraft 1.21.1's Identifier (net.minecraft.util.Identifier, intermediary class_2960):
// a "namespace:path" id with its allowed characters checked, its Codec and its packet codec.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

public final class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.of(id -> new JsonPrimitive(id.toString()),
            (JsonElement json) -> method_60654(json.getAsString()));
    public static final class_9139<class_2540, class_2960> field_48267 = class_9139.method_56438(
            (id, buf) -> buf.writeString(id.toString()), buf -> method_60654(buf.readString()));

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        // Each pattern needs at least one character, so an empty namespace or path throws in this
        // stub, while the game's check accepts an empty one.
        if (!namespace.matches("[a-z0-9_.-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        }
        if (!path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses "namespace:path"; with no namespace before the colon, it is "minecraft". */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) return new class_2960("minecraft", id);
        return new class_2960(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public String method_12832() { return path; }

    public String method_12836() { return namespace; }

    public class_2960 method_45134(UnaryOperator<String> pathFunction) {
        return new class_2960(namespace, pathFunction.apply(path));
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public int compareTo(class_2960 other) {
        int byPath = path.compareTo(other.path);
        return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
    }
}
