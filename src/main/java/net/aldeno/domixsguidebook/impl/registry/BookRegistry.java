package net.aldeno.domixsguidebook.impl.registry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.aldeno.domixsguidebook.api.GuidebookDefinition;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

/**
 * Registry of all guide books in the mod. Stores both the declarative {@link GuidebookDefinition}
 * and the runtime {@link GuidebookLoader}, providing immediate availability during initial load
 * and registering the loaders as reload listeners.
 */
public class BookRegistry {
    /**
     * Keyed by bookId. register is the only writer, and entries are never removed.
     */
    private static final Map<class_2960, GuidebookDefinition> DEFINITIONS = new HashMap<>();
    private static final Map<class_2960, GuidebookLoader> LOADERS = new HashMap<>();

    /**
     * Registers a guidebook definition and its associated loader. The loader is immediately
     * available via {@link #getLoader(class_2960)} and registered as a resource reload listener
     * so that it parses JSON when resources are loaded.
     *
     * @param definition The guide book definition to register.
     * @throws IllegalStateException If the book is already registered.
     */
    public static void register(GuidebookDefinition definition) {
        class_2960 id = definition.bookId();
        // The duplicate check runs before any map is touched, so a rejected call leaves both maps
        // and the reload listeners unchanged.
        if (DEFINITIONS.containsKey(id)) {
            throw new IllegalStateException("Guidebook already registered: " + id);
        }

        DEFINITIONS.put(id, definition);
        // Create loader instance now so it's available during initial resource load
        GuidebookLoader loader = new GuidebookLoader(definition);
        LOADERS.put(id, loader);
        // Register the loader as a reload listener; Fabric's API will call its reload method
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(loader);
    }

    /**
     * Retrieves a loader by its book ID.
     * @param bookId The identifier of the guide book.
     * @return The GuidebookLoader, or null if not found.
     */
    public static GuidebookLoader getLoader(class_2960 bookId) {
        // An unregistered id yields null. GuidebookItem's tooltip handles that by reporting 0
        // total entries.
        return LOADERS.get(bookId);
    }

    /** Returns all registered loaders. */
    public static Collection<GuidebookLoader> getAllLoaders() {
        // HashMap.values() is a live view, so books registered later appear in it. Iterating it
        // while register runs can throw ConcurrentModificationException.
        return LOADERS.values();
    }
}
