/*
 * Reads one guidebook's category settings and entry JSON files during each resource reload and
 * serves the parsed result through lookup methods. The reload builds a fresh loader and fills it
 * with loadSettings and then loadEntries. It then copies that loader's five maps into this
 * instance's volatile fields. Each entry file becomes a GuideEntry indexed by id, a MenuEntry
 * listed under its category, and unlock ids routed into item or entity maps that point back to the
 * entry id. A malformed settings or entry file is logged and skipped rather than failing the whole
 * reload.
 */
package net.aldeno.domixsguidebook.impl.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.aldeno.domixsguidebook.DomixsGuidebook;
import net.aldeno.domixsguidebook.api.GuidebookDefinition;
import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.aldeno.domixsguidebook.impl.content.GuideEntry;
import net.aldeno.domixsguidebook.impl.content.GuidePage;
import net.aldeno.domixsguidebook.impl.element.GuideElementType;
import net.aldeno.domixsguidebook.impl.element.GuideElementTypeRegistry;
import net.aldeno.domixsguidebook.impl.util.GuideJsonHelper;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_7923;

public class GuidebookLoader implements IdentifiableResourceReloadListener {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Used when a category object omits "bookmark", "bookmark_highlighted" or "toast".
     */
    private static final class_2960 DEFAULT_BOOKMARK_TEXTURE = class_2960.method_60655(
            "domixs-guidebook",
            "textures/gui/guide/bookmarks/bookmark_red.png");
    private static final class_2960 DEFAULT_BOOKMARK_HIGHLIGHTED_TEXTURE = class_2960.method_60655(
            "domixs-guidebook",
            "textures/gui/guide/bookmarks/bookmark_red_highlighted.png");
    private static final class_2960 DEFAULT_TOAST_TEXTURE = class_2960.method_60655(
            "domixs-guidebook",
            "textures/gui/guide/toasts/toast_grayscale.png");

    /**
     * Supplies bookId, which gives the settings file's namespace and this listener's id, and
     * resourceFolder, the root for both the settings file and the entries folder.
     */
    private final GuidebookDefinition definition;

    /**
     * Starts empty, so lookups before the first reload return empty lists, zero counts or null.
     * Each map is replaced whole at apply time and not mutated afterwards. A LinkedHashMap keeps
     * categories in settings-file order, which getCategories relies on to break ties in order.
     */
    private volatile Map<String, CategoryData> categories = new LinkedHashMap<>();
    private volatile Map<String, List<MenuEntry>> entriesByCategory = new HashMap<>();
    private volatile Map<class_2960, GuideEntry> fullEntries = new HashMap<>();
    private volatile Map<class_2960, class_2960> itemUnlocks = new HashMap<>();
    private volatile Map<class_2960, class_2960> entityUnlocks = new HashMap<>();

    public GuidebookLoader(GuidebookDefinition definition) {
        this.definition = definition;
    }

    @Override
    public class_2960 getFabricId() {
        // Appends "_guide_loader" to the book id's path, so each guidebook registers a listener
        // with a distinct id.
        return definition.bookId().method_45134(path -> path + "_guide_loader");
    }

    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        // Settings load before entries because entries check their category against the loaded
        // categories. They load into a fresh loader off the game thread, and the apply stage swaps
        // its maps in and logs counts, so lookups keep the last reload's data until then.
        GuidebookLoader next = new GuidebookLoader(definition);
        return CompletableFuture.runAsync(() -> {
            prepareProfiler.method_15396("guidebook_prepare");
            next.loadSettings(manager);
            next.loadEntries(manager);
            prepareProfiler.method_15407();
        }, prepareExecutor).thenCompose(synchronizer::method_18352).thenRunAsync(() -> {
            applyProfiler.method_15396("guidebook_apply");
            // The five fields are assigned one after another, so a lookup running at the same
            // moment can see new categories alongside old entries. volatile only guarantees that
            // each new map is seen fully built.
            categories = next.categories;
            entriesByCategory = next.entriesByCategory;
            fullEntries = next.fullEntries;
            itemUnlocks = next.itemUnlocks;
            entityUnlocks = next.entityUnlocks;
            DomixsGuidebook.LOGGER.info("Loaded guidebook '{}' with {} categories, {} entries, {} item unlockables and {} entity unlockables", definition.bookId(), categories.size(), fullEntries.size(), itemUnlocks.size(), entityUnlocks.size());
            applyProfiler.method_15407();
        }, applyExecutor);
    }

    /**
     * Runs on the fresh loader, so the clear empties a map that is already empty. The file is read
     * from the book's namespace at resourceFolder + "/guide_settings.json". If it is missing,
     * categories stay empty, and every entry later warns about an unknown category but still
     * loads.
     */
    private void loadSettings(class_3300 manager) {
        this.categories.clear();

        class_2960 settingsId = class_2960.method_60655(definition.bookId().method_12836(), definition.resourceFolder() + "/guide_settings.json");
        Optional<class_3298> optional = manager.method_14486(settingsId);
        if (optional.isEmpty()) {
            DomixsGuidebook.LOGGER.warn("Missing guide settings file '{}'", settingsId);
            return;
        }

        try (InputStreamReader reader = new InputStreamReader(optional.get().method_14482(), StandardCharsets.UTF_8)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, so this turns it into the same logged failure
            // as malformed content.
            if (json == null) {
                throw new IllegalArgumentException("Guide settings file is empty or invalid");
            }

            // Categories are put one at a time, so a failure partway keeps the ones already
            // parsed. For example, a bad tint on the third category leaves the first two loaded
            // and drops the rest.
            JsonArray cats = GuideJsonHelper.requireArray(json, "categories", "guide settings file '" + settingsId + "'");
            for (JsonElement e : cats) {
                if (!e.isJsonObject()) {
                    throw new IllegalArgumentException("guide settings file '" + settingsId + "' field 'categories' must contain only objects");
                }
                JsonObject obj = e.getAsJsonObject();
                String context = "guide category in settings '" + settingsId + "'";
                // Lowercasing makes "Tools" and "tools" the same key. Entry categories are
                // lowercased the same way, and getCategoryData lowercases its argument to match.
                String id = GuideJsonHelper.requireString(obj, "id", context).toLowerCase(Locale.ROOT);
                // Categories without "order" get 999, so they sort after any category with a
                // smaller explicit order.
                int order = GuideJsonHelper.optionalInt(obj, "order", 999, context);
                class_2960 tex = GuideJsonHelper.optionalIdentifier(obj, "bookmark", DEFAULT_BOOKMARK_TEXTURE, context);
                class_2960 texHighlighted = GuideJsonHelper.optionalIdentifier(obj, "bookmark_highlighted", DEFAULT_BOOKMARK_HIGHLIGHTED_TEXTURE, context);
                class_2960 toast = GuideJsonHelper.optionalIdentifier(obj, "toast", DEFAULT_TOAST_TEXTURE, context);
                // A tint is optional, and null means none. If present it must be a JSON string,
                // and a bad one aborts the rest of the file through parseTint's exception.
                Integer tint = obj.has("tint") ? parseTint(GuideJsonHelper.requireString(obj, "tint", context), id) : null;

                // The later duplicate's data wins, but the LinkedHashMap keeps the key at its
                // first position, so tie ordering follows the first occurrence.
                if (categories.containsKey(id)) {
                    DomixsGuidebook.LOGGER.warn("Duplicate guidebook category '{}' in settings '{}', overwriting previous one", id, settingsId);
                }
                categories.put(id, new CategoryData(id, order, tex, texHighlighted, toast, tint));
            }
            DomixsGuidebook.LOGGER.info("Loaded {} guidebook categories from '{}'", categories.size(), settingsId);
        } catch (IllegalArgumentException e) {
            DomixsGuidebook.LOGGER.error("Failed to load guide settings '{}': {}", settingsId, e.getMessage());
        } catch (Exception e) {
            DomixsGuidebook.LOGGER.error("Unexpected error while loading guide settings '{}'", settingsId, e);
        }
    }

    /**
     * Each file is handled on its own: fullEntries, entriesByCategory and the unlock maps are only
     * written after all of a file's fields, pages and unlock ids parse. A file that throws
     * therefore adds nothing, and later files still load.
     */
    private void loadEntries(class_3300 manager) {
        entriesByCategory.clear();
        fullEntries.clear();
        itemUnlocks.clear();
        entityUnlocks.clear();

        String searchPath = definition.resourceFolder() + "/entries";

        // The iteration order of this map sets the order of MenuEntry buttons within each category
        // and decides which file wins when ids collide.
        Map<class_2960, class_3298> resources = manager.method_14488(searchPath, resourceId -> resourceId.method_12832().endsWith(".json"));
        if (resources.isEmpty()) {
            DomixsGuidebook.LOGGER.warn("No guide entries found in '{}'", searchPath);
            return;
        }

        int loadedEntries = 0;
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 fileId = entry.getKey();
            try (InputStreamReader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                if (json == null) {
                    throw new IllegalArgumentException("Guide entry file is empty or invalid");
                }
                String entryContext = "guide entry file '" + fileId + "'";
                // If two files share an entry_id, the later one replaces the earlier in
                // fullEntries and in the unlock maps, while both still add a MenuEntry.
                class_2960 entryId = GuideJsonHelper.requireIdentifier(json, "entry_id", entryContext);
                String category = GuideJsonHelper.requireString(json, "category", entryContext).toLowerCase(Locale.ROOT);
                String titleKey = GuideJsonHelper.requireString(json, "title", entryContext);
                String buttonTextKey = GuideJsonHelper.requireString(json, "button_text", entryContext);
                boolean discoverable = GuideJsonHelper.optionalBoolean(json, "discoverable", false, entryContext);

                List<GuidePage> pages = parsePages(json, fileId);
                // An unknown category only warns. The entry is still stored and indexed under that
                // key, but getCategories lists only categories from the settings file.
                if (!categories.containsKey(category)) {
                    DomixsGuidebook.LOGGER.warn("Guide entry '{}' in file '{}' uses unknown category '{}'", entryId, fileId, category);
                }

                List<class_2960> unlockIds = new ArrayList<>();
                // unlock_ids is optional. Numbers and booleans pass the primitive check too and
                // reach method_60654 as their string form.
                if (json.has("unlock_ids")) {
                    JsonArray unlocks = GuideJsonHelper.requireArray(json, "unlock_ids", entryContext);
                    for (int i = 0; i < unlocks.size(); i++) {
                        JsonElement unlock = unlocks.get(i);
                        if (!unlock.isJsonPrimitive()) {
                            throw new IllegalArgumentException(entryContext + " field 'unlock_ids' must contain only string identifiers");
                        }
                        class_2960 id;
                        try {
                            id = class_2960.method_60654(unlock.getAsString());
                        } catch (Exception e) {
                            throw new IllegalArgumentException(entryContext + " field 'unlock_ids' contains an invalid identifier at index " + i, e);
                        }
                        unlockIds.add(id);
                    }
                }

                GuideEntry entryData = new GuideEntry(entryId, category, class_2561.method_43471(titleKey), discoverable, pages);
                fullEntries.put(entryId, entryData);

                MenuEntry menuEntry = new MenuEntry(buttonTextKey, titleKey, fileId, category, discoverable, entryId);
                entriesByCategory.computeIfAbsent(category, c -> new ArrayList<>()).add(menuEntry);

                // Ids that field_41177.method_10250 accepts go to entityUnlocks, and every other
                // id goes to itemUnlocks. An id claimed by several entries maps to whichever entry
                // loaded last.
                for (class_2960 id : unlockIds) {
                    if (class_7923.field_41177.method_10250(id)) {
                        entityUnlocks.put(id, entryId);
                    } else {
                        itemUnlocks.put(id, entryId);
                    }
                }
                loadedEntries++;
            } catch (IllegalArgumentException e) {
                DomixsGuidebook.LOGGER.error("Failed to load guide entry file '{}': {}", fileId, e.getMessage());
            } catch (Exception e) {
                DomixsGuidebook.LOGGER.error("Unexpected error while loading guide entry '{}'", fileId, e);
            }
        }
        DomixsGuidebook.LOGGER.info("Loaded {} guide entries from '{}'", loadedEntries, searchPath);
    }

    /**
     * A missing "pages" field yields an empty list with a warning, and the entry still loads with
     * no pages. Within each page, "text_content" and "images" are both optional. Any exception
     * from a page, including one thrown by an element type's parse, rejects the whole entry file.
     */
    private List<GuidePage> parsePages(JsonObject json, class_2960 fileId) {
        List<GuidePage> pages = new ArrayList<>();
        if (!json.has("pages")) {
            DomixsGuidebook.LOGGER.warn("Guide entry file '{}' has no pages array", fileId);
            return pages;
        }
        JsonArray pagesArray = GuideJsonHelper.requireArray(json, "pages", "guide entry file '" + fileId + "'");
        for (int pageIndex = 0; pageIndex < pagesArray.size(); pageIndex++) {
            JsonElement pageElement = pagesArray.get(pageIndex);
            if (!pageElement.isJsonObject()) {
                throw new IllegalArgumentException("guide entry file '" + fileId + "' field 'pages' must contain only objects");
            }
            JsonObject pageJson = pageElement.getAsJsonObject();
            String pageContext = "guide entry file '" + fileId + "', page " + pageIndex;

            List<String> text = new ArrayList<>();
            if (pageJson.has("text_content")) {
                JsonArray textArray = GuideJsonHelper.requireArray(pageJson, "text_content", pageContext);
                for (int lineIndex = 0; lineIndex < textArray.size(); lineIndex++) {
                    JsonElement line = textArray.get(lineIndex);
                    try {
                        // Non-string primitives are kept as their string form, for example 1
                        // becomes "1". Anything getAsString rejects becomes the logged failure for
                        // this file.
                        text.add(line.getAsString());
                    } catch (Exception e) {
                        throw new IllegalArgumentException(pageContext + " field 'text_content' must contain only strings", e);
                    }
                }
            }

            List<GuideElement> elements = new ArrayList<>();
            if (pageJson.has("images")) {
                JsonArray imagesArray = GuideJsonHelper.requireArray(pageJson, "images", pageContext);
                for (int elementIndex = 0; elementIndex < imagesArray.size(); elementIndex++) {
                    JsonElement el = imagesArray.get(elementIndex);
                    if (!el.isJsonObject()) {
                        throw new IllegalArgumentException(pageContext + " field 'images' must contain only objects");
                    }
                    JsonObject obj = el.getAsJsonObject();
                    String elementContext = pageContext + ", element " + elementIndex;
                    String type = GuideJsonHelper.requireString(obj, "type", elementContext);
                    GuideElementType<?> elementType = GuideElementTypeRegistry.get(type);
                    // An unregistered type is skipped with a warning while the rest of the page
                    // still loads, so one bad element does not hide its page.
                    if (elementType != null) {
                        elements.add(elementType.parse(obj));
                    } else {
                        DomixsGuidebook.LOGGER.warn("Unknown guide element type '{}' in file '{}'", type, fileId);
                    }
                }
            }
            pages.add(new GuidePage(text, elements));
        }
        return pages;
    }

    /**
     * Every "#" is removed and the rest is parsed as hex into a long, then cast to int, keeping
     * the low 32 bits. "#FF8800" gives 16746496. "#80FF8800" parses to 2164230144, which
     * Integer.parseInt would reject, and the cast turns it into -2130737152 with the same bits.
     * Non-hex text becomes an IllegalArgumentException, which loadSettings logs.
     */
    private static Integer parseTint(String tintString, String categoryId) {
        try {
            return (int) Long.parseLong(tintString.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid tint '" + tintString + "' for category '" + categoryId + "'");
        }
    }

    /**
     * Returns a new list on each call. List.sort is stable, so equal orders keep settings-file
     * order: a=5, b=999, c=5 gives a, c, b.
     */
    public List<String> getCategories() {
        List<CategoryData> sorted = new ArrayList<>(categories.values());
        sorted.sort(Comparator.comparingInt(CategoryData::order));
        List<String> ids = new ArrayList<>();
        for (CategoryData data : sorted) {
            ids.add(data.id());
        }
        return ids;
    }

    /**
     * Counts the union of unlockedEntries and the ids of all non-discoverable entries. For
     * example, three entries, two of them discoverable, with one of those unlocked, gives 2. Every
     * id in unlockedEntries counts once, whether or not it names a loaded entry.
     */
    public int getVisibleUnlockedEntryCount(Set<class_2960> unlockedEntries) {
        Set<class_2960> visibleEntries = new HashSet<>(unlockedEntries);
        for (GuideEntry entry : fullEntries.values()) {
            if (!entry.isDiscoverable()) {
                visibleEntries.add(entry.getId());
            }
        }
        return visibleEntries.size();
    }

    public int getTotalEntryCount() {
        return fullEntries.size();
    }

    public CategoryData getCategoryData(String id) {
        return categories.get(id.toLowerCase(Locale.ROOT));
    }

    /**
     * Keys are lowercase and this method does not lowercase its argument, so callers pass ids as
     * getCategories returns them. A missing category yields an immutable empty list. Otherwise the
     * stored list itself is returned.
     */
    public List<MenuEntry> getEntries(String category) {
        return entriesByCategory.getOrDefault(category, List.of());
    }

    public GuideEntry getEntry(class_2960 id) {
        return fullEntries.get(id);
    }

    /**
     * An empty stack returns null before any lookup. Otherwise the lookup key is the id that
     * field_41178.method_10221 gives for the stack's method_7909, matching how unlock ids were
     * stored in itemUnlocks.
     */
    public class_2960 getEntryForStack(class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        return itemUnlocks.get(class_7923.field_41178.method_10221(stack.method_7909()));
    }

    public class_2960 getEntryForEntity(class_1299<?> type) {
        return entityUnlocks.get(class_7923.field_41177.method_10221(type));
    }

    /**
     * tint is null when the settings omit it. The texture fields always hold a value, since
     * missing ones fall back to the defaults above.
     */
    public record CategoryData(String id, int order, class_2960 texture, class_2960 textureHighlighted, class_2960 toastTexture, Integer tint) {
    }

    /**
     * Keeps the translation keys as raw strings. jsonLocation is the id of the file the entry was
     * read from, and entryId is the key into fullEntries.
     */
    public record MenuEntry(String buttonTextKey, String titleKey, class_2960 jsonLocation, String category, boolean discoverable, class_2960 entryId) {
    }
}
