/*
 * Writes a test book with a main category, sixteen tinted categories and ten entries, reloads the
 * data and opens the main screen. Each test drives the screen with absolute window clicks, typed
 * characters and key presses, and checks the recorded draw lines and the sounds played. Each open
 * call replaces the screen field. The sounds helper returns what takePlayed yields, so each check
 * is written against the sounds since the previous call.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.aldeno.domixsguidebook.client.GuideMainScreen;
import net.aldeno.domixsguidebook.component.ModDataComponents.UnlockedEntriesComponent;
import net.minecraft.class_1113;
import net.minecraft.class_1109;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Menu filtering, search, paging, entries, bookmarks and closing, with the book at 97,25 on a 480x270 window. */
class GuideMainScreenTest extends GuidebookTestBase {
    GuideMainScreen screen;

    @BeforeEach
    void writeBook() throws Exception {
        book("screen:book", "guide");
        StringBuilder categories = new StringBuilder("{'id': 'main'}");
        // Adds cat1 to cat16 after main, all with the same red tint, for the bookmark test.
        for (int i = 1; i <= 16; i++) categories.append(", {'id': 'cat").append(i).append("', 'tint': '#FF0000'}");
        write("data/screen/guide/guide_settings.json", "{'categories': [" + categories + "]}");
        // Entries e01 to e08 are ordinary, so with e09 nine entries show on the menu.
        for (int i = 1; i <= 8; i++) entry("e0" + i, "Entry " + i, false, "[]");
        // Search reads the translated button text.
        write("assets/screen/lang/en_us.json", "{'screen.e09': 'Apple Pie'}");
        // e09 has a long wrapped text, an item at 50,100 and four more pages, five pages in all.
        entry("e09", "screen.e09", false, "[{'text_content': ['" + "word ".repeat(100) + "'], 'images': [{'type': 'item', 'id': 'apple', 'x': 50, 'y': 100}]},"
                + " {}, {}, {}, {'text_content': ['last']}]");
        // Marked discoverable, so it stays hidden until its id is unlocked.
        entry("e10", "Secret Pie", true, "[]");
        reload();
        open(Set.of());
    }

    void entry(String file, String button, boolean discoverable, String pages) throws Exception {
        // Title and button text are set to the same string, and every entry goes into the main
        // category.
        write("data/screen/guide/entries/" + file + ".json", "{'entry_id': 'screen:" + file + "', 'category': 'main', 'title': '" + button
                + "', 'button_text': '" + button + "', 'discoverable': " + discoverable + ", 'pages': " + pages + "}");
    }

    void open(Set<String> unlocked) {
        List<net.minecraft.class_2960> ids = new ArrayList<>();
        unlocked.forEach(id -> ids.add(id(id)));
        // Wraps the unlocked ids in a component and makes the new screen the client's current
        // screen.
        screen = new GuideMainScreen(id("screen:book"), new UnlockedEntriesComponent(Set.copyOf(ids)));
        host.client.method_1507(screen);
    }

    List<String> render(int mouseX, int mouseY) {
        return draw(context -> screen.method_25394(context, mouseX, mouseY, 0));
    }

    long count(String part) {
        return render(0, 0).stream().filter(line -> line.contains(part)).count();
    }

    List<String> sounds() {
        return host.client.method_1483().takePlayed().stream().map(class_1113::sound).map(Object::toString).toList();
    }

    void click(int x, int y) {
        screen.method_25402(x, y, 0);
    }

    @Test
    void menuHidesUndiscoveredEntriesAndPagesByEight() {
        // Nine visible entries fill the first menu page with eight buttons and leave one for the
        // second.
        assertEquals(8, count("entry_button.png"));
        assertEquals(1, count("page_right.png"));
        assertEquals(0, count("page_left.png"));
        // 345,185 is the next-page arrow, and 129,185 is the previous-page arrow.
        click(345, 185);
        assertEquals(List.of("minecraft:item.book.page_turn"), sounds());
        assertEquals(1, count("entry_button.png"));
        assertEquals(0, count("page_right.png"));
        click(345, 185);
        assertEquals(1, count("text '3' at"));
        click(129, 185);
        assertEquals(8, count("entry_button.png"));
        // After e10 is unlocked, the second menu page holds two entries.
        open(Set.of("screen:e10"));
        click(345, 185);
        assertEquals(2, count("entry_button.png"));
    }

    @Test
    void searchFiltersByButtonTextAndRestartsAtTheFirstPage() {
        // A character typed before the search box is focused does not filter the list.
        screen.method_25400('x', 0);
        assertEquals(8, count("entry_button.png"));
        click(345, 185);
        // A click at 170,215 focuses the search box.
        click(170, 215);
        // The upper-case 'PIE' still matches the translated 'Apple Pie', and the results start
        // again on the first page. 'Secret Pie' stays hidden because it is locked.
        for (char c : "PIE".toCharArray()) screen.method_25400(c, 0);
        assertEquals(1, count("entry_button.png"));
        assertEquals(1, count("text 'Apple Pie' at 141,63"));
        assertTrue(screen.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0));
        // The box is drawn as a child and again over its frame.
        assertEquals(2, count("text 'PI_' at"));
        click(300, 100);
        // A click elsewhere drops the focus, and with it the cursor.
        assertEquals(2, count("text 'PI' at"));
    }

    @Test
    void entriesPageBySpreadsAndGoBackToTheMenu() {
        click(345, 185);
        // On menu page two, the button at 120,60 opens e09.
        click(120, 60);
        // The first spread shows page numbers 1 and 2.
        assertEquals(List.of("text '1' at", "text '2' at"), render(0, 0).stream().filter(l -> l.matches("text '\\d' at.*")).map(l -> l.substring(0, 11)).toList());
        assertEquals(1, count("page_back.png"));
        click(345, 185);
        click(345, 185);
        // Two more next clicks reach the fifth page, which shows 'last' and has no next arrow.
        assertEquals(1, count("text 'last' at 115,43"));
        assertEquals(0, count("page_right.png"));
        // With no next arrow this click changes nothing, and page 5 is still shown.
        click(345, 185);
        assertEquals(1, count("text '5' at"));
        click(129, 185);
        click(129, 185);
        assertEquals(1, count("page_back.png"));
        click(129, 185);
        // Back on the menu page the entry was opened from.
        assertEquals(1, count("entry_button.png"));
        assertEquals(1, count("text '3' at"));
    }

    @Test
    void pageTextWrapsAt120PixelsAndShowsAtMost14Lines() {
        click(345, 185);
        click(120, 60);
        List<String> text = render(0, 0).stream().filter(line -> line.startsWith("text 'word")).toList();
        assertEquals(14, text.size());
        // Fourteen lines at a 10-pixel step run from y 43 to y 173, and the rest of the text is
        // not drawn.
        assertEquals("text 'word word word word' at 115,43 colour #503000", text.get(0));
        assertEquals("text 'word word word word' at 115,173 colour #503000", text.get(13));
    }

    @Test
    void hoveringAnItemShowsItsTooltipAndAnEntryButtonSoundsOnceOnEntering() {
        render(130, 60);
        render(131, 61);
        // Two frames over the same button play the entry sound only once.
        assertEquals(List.of("domixs-guidebook:guidebook_entry"), sounds());
        click(345, 185);
        click(120, 60);
        assertTrue(render(160, 120).contains("item tooltip minecraft:apple at 160,120"));
        assertTrue(render(10, 10).stream().noneMatch(line -> line.startsWith("item tooltip")));
    }

    @Test
    void bookmarksStopAtSixteenMirrorTheRightSideAndSwitchCategory() {
        // All sixteen bookmarks are drawn, eight of them mirrored on the right side.
        assertEquals(16, count("bookmark_red"));
        assertEquals(15, count("shader colour 1.00 0.00 0.00 1.00"));
        assertEquals(8, count("mirrored"));
        assertEquals(1, count("texture domixs-guidebook:textures/gui/guide/bookmarks/bookmark_red.png at 383,40 size 20x16 mirrored"));
        // This click hits the mirrored bookmark drawn at 383,40. It switches to cat8, which has no
        // entries.
        click(385, 42);
        assertEquals(List.of("domixs-guidebook:guidebook_bookmark"), sounds());
        assertEquals(1, count("text 'guide.category.screen.book.cat8' at"));
        assertEquals(0, count("entry_button.png"));
    }

    @Test
    void exitButtonAndEscapeCloseTheBook() {
        // The exit button clears the current screen and plays the close sound.
        click(112, 10);
        assertNull(host.client.field_1755);
        assertEquals(List.of("domixs-guidebook:guidebook_close"), sounds());
        open(Set.of());
        click(170, 215);
        // Escape closes the book even while the search box has focus.
        assertTrue(screen.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertNull(host.client.field_1755);
    }
}
