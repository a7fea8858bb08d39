/*
 * Looks up which guidebook entry, if any, belongs to an item stack or an entity type within a
 * given book, by fetching that book's GuidebookLoader from BookRegistry and handing the lookup to
 * it. Both lookups return null when the book has no loader, and the stack lookup also returns null
 * as soon as stack.method_7960() is true, before the registry is consulted.
 */
package net.aldeno.domixsguidebook.impl.discovery;

import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class GuidebookDiscoveryHelper {

    /**
     * Only static methods are offered, so no instance is ever needed.
     */
    private GuidebookDiscoveryHelper() {}

    public static @Nullable class_2960 getEntryForStack(class_2960 bookId, class_1799 stack) {
        if (stack.method_7960()) return null;
        GuidebookLoader loader = BookRegistry.getLoader(bookId);
        if (loader == null) return null;
        return loader.getEntryForStack(stack);
    }

    public static @Nullable class_2960 getEntryForEntity(class_2960 bookId, class_1299<?> entityType) {
        GuidebookLoader loader = BookRegistry.getLoader(bookId);
        if (loader == null) return null;
        return loader.getEntryForEntity(entityType);
    }
}
