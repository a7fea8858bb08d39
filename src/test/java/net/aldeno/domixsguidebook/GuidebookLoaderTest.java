/*
 * Each test writes guidebook data into a temporary pack folder, reloads it, and then checks what
 * the shared loader reports. The tests cover which broken entry files are dropped whole, how
 * unknown categories and element types degrade, and how categories are lower-cased, ordered and
 * merged. They also check that bad or deleted settings clear earlier categories, that lookups
 * answer from the previous reload until the new one applies, and how the visible-entry count is
 * formed.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import example.ExampleHost;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.network.ModPayloads;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.PackResourceManager;
import net.minecraft.class_1799;
import net.minecraft.class_3264;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import org.junit.jupiter.api.Test;

/** What a reload keeps, skips and replaces. */
class GuidebookLoaderTest extends GuidebookTestBase {
    /**
     * Field initializers run for every test instance, but book registers loader:book only the
     * first time, so every test shares one loader that reads the guide folder.
     */
    final GuidebookLoader loader = book("loader:book", "guide");

    /**
     * File names and contents are written as given, so tests can plant text that is not JSON,
     * empty files and files that do not end in .json.
     */
    void entry(String file, String json) throws Exception {
        write("data/loader/guide/entries/" + file, json);
    }

    @Test
    void brokenEntryFilesAreSkippedAndTheRestLoad() throws Exception {
        writeDiscoveryBook("loader");
        entry("not_json.json", "{ this is not json");
        entry("empty.json", "");
        entry("no_category.json", "{'entry_id': 'a:b', 'title': 't', 'button_text': 'b'}");
        entry("bad_element.json", "{'entry_id': 'a:d', 'category': 'basics', 'title': 't', 'button_text': 'b', 'unlock_ids': ['apple'],"
                + " 'pages': [{'images': [{'type': 'item', 'x': 1, 'y': 1}]}]}");
        entry("bad_page.json", "{'entry_id': 'a:e', 'category': 'basics', 'title': 't', 'button_text': 'b', 'pages': [{'text_content': [{}]}]}");
        entry("readme.txt", "not an entry");
        reload();
        // 3 counts only plain, compass and pig from writeDiscoveryBook; the five broken .json
        // files and readme.txt add nothing.
        assertEquals(3, loader.getTotalEntryCount());
        // basics holds plain and compass, while pig is in more.
        assertEquals(2, loader.getEntries("basics").size());
        // Only bad_element unlocks from apple, and its image has no id, so null means that entry
        // was dropped whole rather than kept without its image.
        assertNull(loader.getEntryForStack(new class_1799(ExampleHost.item("apple"))));
    }

    @Test
    void unknownCategoriesAndElementTypesOnlyWarn() throws Exception {
        writeDiscoveryBook("loader");
        entry("odd.json", """
                {"entry_id": "a:odd", "category": "Nowhere", "title": "t", "button_text": "b",
                 "pages": [{"images": [{"type": "video"}, {"type": "item", "id": "apple", "x": 8, "y": 8}]}, {}]}""");
        reload();
        // Nowhere is filed under nowhere, lower-cased, and kept although the settings define only
        // basics and more; getCategoryData still has nothing for it.
        assertEquals(1, loader.getEntries("nowhere").size());
        assertNull(loader.getCategoryData("nowhere"));
        var pages = loader.getEntry(ExampleHost.id("a:odd")).getPages();
        // The empty second page object still counts as a page; on the first page the unknown video
        // type is dropped and the item image kept.
        assertEquals(2, pages.size());
        assertEquals(1, pages.get(0).getElements().size());
        assertTrue(pages.get(1).getText().isEmpty());
        // Its discovery reaches the client, which has no category to show a toast with.
        ServerPlayNetworking.send(host.serverPlayer, new ModPayloads.DiscoveryToastPayload(ExampleHost.id("loader:book"), ExampleHost.id("a:odd")));
        // ServerPlayNetworking in the stubs encodes, decodes and delivers the payload inside send,
        // so the client's state can be checked straight after.
        assertEquals(0, host.client.method_1566().size());
    }

    @Test
    void categoriesAreLowerCasedOrderedStablyAndDuplicatesKeepTheirPlace() throws Exception {
        write("data/loader/guide/guide_settings.json", """
                {"categories": [{"id": "Zeta", "order": 1, "bookmark": "a:mark.png", "bookmark_highlighted": "a:lit.png"},
                                {"id": "alpha", "order": 3}, {"id": "beta"}, {"id": "gamma", "order": 1},
                                {"id": "ALPHA", "order": 0, "tint": "#80FF0000"}]}""");
        reload();
        // Trace: ALPHA merges into alpha with order 0, so alpha comes first; zeta and gamma tie at
        // order 1 and keep file order; beta has no order and sorts after them.
        assertEquals(List.of("alpha", "zeta", "gamma", "beta"), loader.getCategories());
        // -2130771968 is 0x80FF0000 read as a signed int, the tint of the later ALPHA duplicate,
        // looked up here as Alpha, so lookups ignore case as well.
        assertEquals(-2130771968, loader.getCategoryData("Alpha").tint());
        // With no bookmark given, beta gets the red default bookmark texture, and with no tint its
        // tint is null rather than a default colour.
        assertEquals(ExampleHost.id("domixs-guidebook:textures/gui/guide/bookmarks/bookmark_red.png"), loader.getCategoryData("beta").texture());
        assertNull(loader.getCategoryData("beta").tint());
        assertEquals(List.of(ExampleHost.id("a:mark.png"), ExampleHost.id("a:lit.png")),
                List.of(loader.getCategoryData("zeta").texture(), loader.getCategoryData("zeta").textureHighlighted()));
    }

    @Test
    void brokenOrMissingSettingsLeaveNoStaleCategories() throws Exception {
        write("data/loader/guide/guide_settings.json", "{'categories': [{'id': 'first'}, {'id': 'second', 'tint': 'red'}, {'id': 'third'}]}");
        reload();
        // red is not a colour string, so the test expects reading to stop there: first stays, and
        // third, after it, is lost too.
        assertEquals(List.of("first"), loader.getCategories());
        write("data/loader/guide/guide_settings.json", "{'categories': 'none'}");
        reload();
        // A categories value that is not a list leaves no categories, not the first left over from
        // the previous reload.
        assertTrue(loader.getCategories().isEmpty());
        write("data/loader/guide/guide_settings.json", "{'categories': [{'id': 'back'}]}");
        reload();
        // back was just loaded, so the empty list after deleting the file shows that a missing
        // settings file also clears old categories.
        Files.delete(pack.resolve("data/loader/guide/guide_settings.json"));
        reload();
        assertTrue(loader.getCategories().isEmpty());
    }

    @Test
    void lookupsKeepTheLastReloadsDataUntilTheReloadApplies() throws Exception {
        writeDiscoveryBook("loader");
        reload();
        Files.delete(pack.resolve("data/loader/guide/entries/compass.json"));
        CompletableFuture<Void> othersPrepared = new CompletableFuture<>();
        // The loader's prepared data passes through this synchronizer, which holds it until
        // othersPrepared completes, as the game does while other reload listeners are still
        // preparing.
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override public <T> CompletableFuture<T> method_18352(T prepared) { return othersPrepared.thenApply(v -> prepared); }
        };
        class_3695 profiler = new class_3695() {
            @Override public void method_15396(String location) {}
            @Override public void method_15407() {}
        };
        // Both executors run tasks inline, so what can still be pending after this call is the
        // step waiting on othersPrepared.
        CompletableFuture<Void> reloading = loader.method_25931(synchronizer, new PackResourceManager(class_3264.field_14190, List.of(pack)),
                profiler, profiler, Runnable::run, Runnable::run);
        class_1799 compass = new class_1799(ExampleHost.item("compass"));
        // compass.json is already gone from disk, yet the last applied data still maps the compass
        // to t:compass and counts 3 entries.
        assertEquals(ExampleHost.id("t:compass"), loader.getEntryForStack(compass));
        assertEquals(3, loader.getTotalEntryCount());
        // Releasing the synchronizer lets the new data apply, and join waits for it, so the checks
        // below see 2 entries and no compass entry.
        othersPrepared.complete(null);
        reloading.join();
        assertNull(loader.getEntryForStack(compass));
        assertEquals(2, loader.getTotalEntryCount());
    }

    @Test
    void visibleCountIsTheUnionOfUnlockedAndNonDiscoverableEntries() throws Exception {
        writeDiscoveryBook("loader");
        reload();
        // plain is not discoverable and is also in the set, so the union is plain and pig: 2, not
        // 3.
        assertEquals(2, loader.getVisibleUnlockedEntryCount(Set.of(ExampleHost.id("t:pig"), ExampleHost.id("t:plain"))));
        // gone:entry names no loaded entry yet still counts: pig and gone:entry plus plain give 3,
        // so unlocked ids are not checked against the loaded entries.
        assertEquals(3, loader.getVisibleUnlockedEntryCount(Set.of(ExampleHost.id("t:pig"), ExampleHost.id("gone:entry"))));
    }
}
