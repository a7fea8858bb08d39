/*
 * Holds one parsed guide entry as GuidebookLoader builds it: its id, lowercased category key,
 * title, discoverable flag and pages in file order. The pages list is stored and returned as
 * passed, not copied.
 */
package net.aldeno.domixsguidebook.impl.content;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class GuideEntry {
    private final class_2960 id;
    private final String category;
    private final class_2561 title;
    /**
     * When true, getVisibleUnlockedEntryCount counts the entry only once its id is in the unlocked
     * set.
     */
    private final boolean discoverable;
    private final List<GuidePage> pages;

    public GuideEntry(class_2960 id, String category, class_2561 title, boolean discoverable, List<GuidePage> pages) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.discoverable = discoverable;
        this.pages = pages;
    }

    public class_2960 getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public class_2561 getTitle() {
        return title;
    }

    public boolean isDiscoverable() {
        return discoverable;
    }

    public List<GuidePage> getPages() {
        return pages;
    }
}
