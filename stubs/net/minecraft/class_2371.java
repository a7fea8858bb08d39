// Stand-in for Minecraft 1.21.1's DefaultedList (net.minecraft.util.collection.DefaultedList,
// intermediary class_2371): a fixed list, here of recipe ingredients.
package net.minecraft;

import java.util.AbstractList;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;

    private class_2371(List<E> elements) {
        this.elements = elements;
    }

    @SafeVarargs
    public static <E> class_2371<E> of(E... elements) {
        return new class_2371<>(List.of(elements));
    }

    @Override public E get(int index) { return elements.get(index); }

    @Override public int size() { return elements.size(); }
}
