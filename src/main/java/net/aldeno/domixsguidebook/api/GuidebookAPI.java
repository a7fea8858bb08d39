package net.aldeno.domixsguidebook.api;

import net.aldeno.domixsguidebook.impl.registry.BookRegistry;

/**
 * This is the public entry point for other mods. It hands the definition to BookRegistry
 * unchanged.
 */
public class GuidebookAPI {
    /**
     * Registers a new guidebook.
     * @param definition The configuration defining the book.
     */
    public static void registerBook(GuidebookDefinition definition) {
        BookRegistry.register(definition);
    }
}
