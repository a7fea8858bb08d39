/*
 * Immutable pair of a book's class_2960 id and its resourceFolder string.
 */
package net.aldeno.domixsguidebook.api;

import net.minecraft.class_2960;

public record GuidebookDefinition(class_2960 bookId, String resourceFolder) {}
