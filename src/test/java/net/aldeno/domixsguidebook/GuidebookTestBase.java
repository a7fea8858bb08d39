/*
 * Shared setup for the guidebook tests, which write data files into a pack folder with write and
 * load them into a new ExampleHost with reload. Helpers register a book, put items in both
 * players' hands and capture what a drawing call outputs. writeDiscoveryBook lays out a small book
 * that several tests rely on for their counts.
 */
package net.aldeno.domixsguidebook;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import example.ExampleHost;
import net.aldeno.domixsguidebook.api.GuidebookAPI;
import net.aldeno.domixsguidebook.api.GuidebookDefinition;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.aldeno.domixsguidebook.item.guide.GuidebookItem;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A fresh client and server player from the example host, and a pack folder each test fills. */
abstract class GuidebookTestBase {
    /**
     * JUnit gives each test a new empty folder and deletes it afterwards, so files from one test
     * never reach the next.
     */
    @TempDir
    Path pack;
    ExampleHost host;

    /**
     * Runs after the test instance's field initializers, so a subclass's loader field is already
     * set when the host is made.
     */
    @BeforeEach
    void startHost() {
        host = new ExampleHost();
    }

    static class_2960 id(String id) {
        return class_2960.method_60654(id);
    }

    /**
     * Creates missing parent folders and overwrites an existing file, so a test can rewrite the
     * same file between reloads.
     */
    void write(String path, String json) throws IOException {
        Path file = pack.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    void reload() {
        host.reload(pack);
    }

    /** Registers a book once, as a mod would, and returns its loader. */
    static GuidebookLoader book(String bookId, String folder) {
        class_2960 id = id(bookId);
        // The registry lookup is static and outlives one test instance, so only the first call
        // registers; later calls return that same loader.
        if (BookRegistry.getLoader(id) == null) GuidebookAPI.registerBook(new GuidebookDefinition(id, folder));
        return BookRegistry.getLoader(id);
    }

    /** Puts a book for bookId in both players' main hands and returns the client's stack. */
    class_1799 giveBook(String bookId) {
        // One item serves both sides, but each player gets its own stack, so the returned client
        // stack can change without touching the server's.
        GuidebookItem item = new GuidebookItem(id(bookId), new class_1792.class_1793());
        host.serverPlayer.setStackInHand(class_1268.field_5808, new class_1799(item));
        class_1799 stack = new class_1799(item);
        host.clientPlayer.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    void holdOffHand(String itemId) {
        // Here too each side gets a separate stack of the same item.
        host.clientPlayer.setStackInHand(class_1268.field_5810, new class_1799(ExampleHost.item(itemId)));
        host.serverPlayer.setStackInHand(class_1268.field_5810, new class_1799(ExampleHost.item(itemId)));
    }

    List<String> draw(java.util.function.Consumer<class_332> drawing) {
        // Whatever drawing puts into the host client's context comes back as text lines for the
        // test to compare.
        class_332 context = host.client.newDrawContext();
        drawing.accept(context);
        return context.lines();
    }

    /** Two categories and three entries: one plain, one unlocked by a compass, one by a pig. */
    void writeDiscoveryBook(String namespace) throws IOException {
        // basics has a tint and a toast texture, while more has neither, which leaves it with the
        // defaults.
        write("data/" + namespace + "/guide/guide_settings.json", """
                {"categories": [{"id": "basics", "tint": "#3366FF", "toast": "t:toast.png"}, {"id": "more"}]}""");
        write("data/" + namespace + "/guide/entries/plain.json", """
                {"entry_id": "t:plain", "category": "basics", "title": "t.plain", "button_text": "t.plain"}""");
        // compass and pig are discoverable and each is unlocked by one id; plain is not
        // discoverable, and the visible counts depend on that.
        write("data/" + namespace + "/guide/entries/compass.json", """
                {"entry_id": "t:compass", "category": "basics", "title": "t.compass", "button_text": "t.compass",
                 "discoverable": true, "unlock_ids": ["minecraft:compass"]}""");
        write("data/" + namespace + "/guide/entries/pig.json", """
                {"entry_id": "t:pig", "category": "more", "title": "t.pig", "button_text": "t.pig",
                 "discoverable": true, "unlock_ids": ["minecraft:pig"]}""");
    }
}
