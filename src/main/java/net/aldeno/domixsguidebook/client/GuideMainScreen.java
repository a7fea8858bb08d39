/*
 * Draws a two-page guidebook screen for one book and switches between a category menu of entry
 * buttons and a spread of an entry's pages. The constructor looks up the book's loader. Each state
 * change (category, search text, menu page, opened entry, entry page) sets fields and then calls
 * method_25426, which recreates the search box, entry buttons, bookmarks and page buttons from
 * that state. Rendering reads the same fields each frame: the menu draws the category title and
 * page numbers, and an entry spread draws cached wrapped page text plus elements drawn through the
 * renderer registry. Element renderers report a hovered stack through a callback, and the screen
 * draws that stack after everything else.
 */
package net.aldeno.domixsguidebook.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.client.render.GuideElementRendererRegistry;
import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.aldeno.domixsguidebook.impl.content.GuideEntry;
import net.aldeno.domixsguidebook.impl.content.GuidePage;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.aldeno.domixsguidebook.sound.ModSounds;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import org.lwjgl.glfw.GLFW;

/**
 * Every widget position derives from bookX and bookY, which are recomputed at the start of each
 * rebuild, so positions change only when a rebuild runs.
 */
@Environment(EnvType.CLIENT)
public class GuideMainScreen extends class_437 {
    /**
     * The two red bookmark textures are used only when the loader returns no category data for a
     * bookmark.
     */
    private static final class_2960 BOOK_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/guidebook_base.png");
    private static final class_2960 BOOKMARK_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/bookmarks/bookmark_red.png");
    private static final class_2960 BOOKMARK_HIGHLIGHTED_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/bookmarks/bookmark_red_highlighted.png");
    private static final class_2960 EXIT_BOOK_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/exit_book.png");
    private static final class_2960 EXIT_BOOK_HIGHLIGHTED_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/exit_book_highlighted.png");
    private static final class_2960 ENTRY_BUTTON_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/entry_button.png");
    private static final class_2960 SEARCH_BOX_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/search_box.png");
    private static final class_2960 PAGE_LEFT_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_left.png");
    private static final class_2960 PAGE_LEFT_HIGHLIGHTED_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_left_highlighted.png");
    private static final class_2960 PAGE_RIGHT_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_right.png");
    private static final class_2960 PAGE_RIGHT_HIGHLIGHTED_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_right_highlighted.png");

    private static final class_2960 PAGE_BACK_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_back.png");
    private static final class_2960 PAGE_BACK_HIGHLIGHTED_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/page_back_highlighted.png");

    /**
     * One page is half the book: 143 of 286 px, so the left and right pages split at bookX +
     * PAGE_WIDTH.
     */
    private static final int BOOK_WIDTH = 286, BOOK_HEIGHT = 180;
    private static final int PAGE_WIDTH = 143;
    private static final int TEXT_MARGIN_X = 13;
    private static final int TEXT_MARGIN_Y_TOP = 18;

    /**
     * Width in pixels that page text is wrapped to; getWrappedPageCache also compares it against
     * the width stored with each cache entry.
     */
    private static final int TEXT_WIDTH_PER_PAGE = 120;

    private static final int LINE_HEIGHT = 10;

    private static final int LEFT_PAGE_TEXT_X = 18;
    /**
     * Right-page text starts 149 px from bookX, 6 px past the fold; left-page text starts 18 px
     * in.
     */
    private static final int RIGHT_PAGE_TEXT_X = PAGE_WIDTH + 6;
    private static final int TEXT_START_Y = 18;
    /**
     * 14 lines of 10 px starting at bookY + 18 end at bookY + 158, which is where the page buttons
     * sit.
     */
    private static final int MAX_LINES_PER_VISUAL_PAGE = 14;

    /**
     * Bookmarks are stacked 18 px apart, leaving a 2 px gap between these 16 px tall tabs.
     */
    private static final int BOOKMARK_WIDTH = 20;
    private static final int BOOKMARK_HEIGHT = 16;

    private final class_2960 bookId;
    /**
     * Decides which discoverable entries the menu lists.
     */
    private final ModDataComponents.UnlockedEntriesComponent unlockedData;
    /**
     * Null when BookRegistry has no loader for bookId; in that case this class adds no widgets.
     */
    private final GuidebookLoader loader;

    private int bookX, bookY;
    private String searchQuery = "";
    private class_342 searchBox;

    /**
     * Passed to every element renderer, so animated elements share one clock that advances once
     * per method_25393 call.
     */
    private int globalElementTick = 0;

    private enum PageType { MENU, ENTRY }
    private PageType currentPageType = PageType.MENU;
    private String currentCategory = "";
    private int currentMenuPage = 0;
    /**
     * Index of the left page of the open spread; it stays even because it only moves in steps of 2
     * from 0.
     */
    private int currentEntryPage = 0;
    private GuideEntry currentEntry = null;
    /**
     * Empty on the menu; set to the entry title when an entry is opened, and drawn centered above
     * the book.
     */
    private class_2561 currentTitle = class_2561.method_43473();
    private PageButton nextPageButton, previousPageButton;
    private class_4185 exitButton;
    /**
     * Wrapped lines per page, reused across frames so a page's text is wrapped only on first
     * display or when the text renderer instance changes.
     */
    private final Map<GuidePage, WrappedPageCache> wrappedTextCache = new HashMap<>();
    /**
     * Null forces getVisibleEntries to refilter; the two strings below record the category and
     * query the cached list was built for.
     */
    private List<GuidebookLoader.MenuEntry> filteredEntriesCache = null;
    private String lastCachedCategory = "";
    private String lastCachedSearch = "";
    /**
     * Reset to field_8037 at the start of each render and overwritten by element renderers when
     * the mouse is over a stack.
     */
    private class_1799 hoveredStack = class_1799.field_8037;

    /**
     * Starts on the first category when the loader lists any; otherwise currentCategory stays
     * empty and getCurrentMenuTitle falls back to field_22785.
     */
    public GuideMainScreen(class_2960 bookId, ModDataComponents.UnlockedEntriesComponent unlockedData) {
        super(class_2561.method_43471("guide.screen.title"));
        this.bookId = bookId;
        this.unlockedData = unlockedData;
        this.loader = BookRegistry.getLoader(bookId);

        if (loader != null) {
            List<String> categories = loader.getCategories();
            if (!categories.isEmpty()) {

                this.currentCategory = categories.getFirst();
            }
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
        globalElementTick++;
    }

    @Override
    protected void method_25426() {
        // Centers the book horizontally: with field_22789 = 480, bookX = (480 - 286) / 2 = 97. The
        // top edge is fixed 25 px down, leaving room for the title drawn at bookY - 14.
        this.bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        this.bookY = 25;
        // Every state change in this class re-enters this method, which adds widgets from the
        // current fields. updateButtonVisibility must stay after initNavigationButtons because it
        // reads the two page buttons created there and does nothing while they are null.
        this.method_37067();

        // Without a loader no widgets are added, and render still draws the book, the fallback
        // title and page numbers 1 and 2.
        if (loader == null) return;
        initSearchBox();
        initMenuButtons();
        initBookmarks();
        initNavigationButtons();
        updateButtonVisibility();
    }

    private void initSearchBox() {
        // The search box is recreated on each rebuild, so its focus, cursor and text (searchQuery)
        // are carried over from the previous instance here.
        boolean wasFocused = searchBox != null && searchBox.method_25370();
        int cursor = searchBox != null ? searchBox.method_1881() : searchQuery.length();
        int searchBoxWidth = 160;
        // Centers a 160 px box on the fold: bookX + 143 - 80 = bookX + 63, placed 8 px below the
        // book. The field itself is inset 6 px on each side (148 px wide) inside
        // SEARCH_BOX_TEXTURE, which render draws at the same x and 6 px higher.
        int searchX = bookX + PAGE_WIDTH - (searchBoxWidth / 2);
        int searchY = bookY + BOOK_HEIGHT + 8;
        searchBox = new class_342(this.field_22793, searchX + 6, searchY, searchBoxWidth - 12, 16, class_2561.method_43471("guide.search.placeholder"));
        searchBox.method_1880(32);
        searchBox.method_47404(class_2561.method_43471("guide.search.placeholder").method_27692(class_124.field_1080));
        searchBox.method_1858(false);
        searchBox.method_1868(0x94745A);
        searchBox.method_1852(searchQuery);
        searchBox.method_1883(cursor, false);
        searchBox.method_25365(wasFocused);
        // The responder acts only on a real change. That change resets paging and the filter
        // cache, then rebuilds, and the rebuild creates a fresh box holding the same text, cursor
        // and focus.
        searchBox.method_1863(text -> {
            if (!text.equals(searchQuery)) {
                searchQuery = text;
                currentMenuPage = 0;
                filteredEntriesCache = null;
                method_25426();
            }
        });
        // The box is created on every rebuild so its state survives entry spreads, but it is only
        // added on the menu; the key, char and render handlers also check for the menu before
        // touching it.
        if (currentPageType == PageType.MENU) {
            this.method_37063(searchBox);
        }
    }

    private void initMenuButtons() {
        if (currentPageType != PageType.MENU || loader == null) return;
        List<GuidebookLoader.MenuEntry> visibleEntries = getVisibleEntries();
        // Each menu spread holds 8 entries: indexes 0 to 3 go in the left column and 4 to 7 in the
        // right. With 17 visible entries, page 2 has startIndex 16 and endIndex 17, so one button
        // appears at the top of the left column.
        int entriesPerPage = 8;
        int startIndex = currentMenuPage * entriesPerPage;
        int endIndex = Math.min(startIndex + entriesPerPage, visibleEntries.size());

        // A page index past the end of the filtered list adds no buttons instead of building an
        // invalid subList.
        if (startIndex >= visibleEntries.size()) return;

        List<GuidebookLoader.MenuEntry> pageEntries = visibleEntries.subList(startIndex, endIndex);

        int buttonYOffset = 32;
        int buttonSpacing = 30;
        int leftColumnX = bookX + TEXT_MARGIN_X + 8;
        int rightColumnX = bookX + PAGE_WIDTH + TEXT_MARGIN_X + 8;

        for (int i = 0; i < pageEntries.size(); i++) {
            GuidebookLoader.MenuEntry entry = pageEntries.get(i);
            int x = i < 4 ? leftColumnX : rightColumnX;
            // Rows are 30 px apart starting at bookY + 32; for example, i = 5 lands in the right
            // column at bookY + 62.
            int y = bookY + buttonYOffset + (i % 4) * buttonSpacing;

            // Each button captures its own MenuEntry, so a press opens that entry no matter how
            // the list is refiltered afterwards.
            this.method_37063(new EntryButton(x, y, 100, 20, class_2561.method_43471(entry.buttonTextKey()), b -> openEntry(entry)));
        }
    }

    private void initBookmarks() {
        if (loader == null) return;

        List<String> categories = loader.getCategories();
        if (categories.isEmpty()) return;

        // Falls back to the first category when the stored one is empty or no longer listed by the
        // loader.
        if (currentCategory.isEmpty() || !categories.contains(currentCategory)) {
            currentCategory = categories.getFirst();
        }

        int bookmarkYOffset = bookY - 25 + 40;
        // At most 16 bookmarks are built: the first 8 hang off the left edge (x = bookX - 20) and
        // the rest off the right edge (x = bookX + 286). For i = 10 the bookmark is on the right
        // with sideIndex 2, at y = bookY + 15 + 36 = bookY + 51. Categories past the 16th get no
        // bookmark.
        int displayLimit = Math.min(categories.size(), 16);

        for (int i = 0; i < displayLimit; i++) {
            String categoryId = categories.get(i);
            boolean isRightSide = i >= 8;
            int sideIndex = isRightSide ? (i - 8) : i;

            int xPos = isRightSide ? (bookX + BOOK_WIDTH) : (bookX - BOOKMARK_WIDTH);
            int yPos = bookmarkYOffset + (sideIndex * 18);

            this.method_37063(new BookmarkButton(xPos, yPos, BOOKMARK_WIDTH, BOOKMARK_HEIGHT, categoryId, isRightSide, b -> {
                // A bookmark press always lands on the first menu spread of its category, dropping
                // search focus and the filter cache before the rebuild.
                if (searchBox != null) {
                    searchBox.method_25365(false);
                }
                currentCategory = categoryId;
                currentPageType = PageType.MENU;
                currentMenuPage = 0;

                filteredEntriesCache = null;
                method_25426();
            }));
        }
    }

    private void initNavigationButtons() {
        // On the first spread of an entry the previous button is built 16 px wide instead of 7,
        // and it returns to the menu.
        boolean isBackToMenu = (currentPageType == PageType.ENTRY && currentEntryPage == 0);

        // The previous button sits under the left page at bookX + 31, and the next button under
        // the right page at bookX + 247, both at bookY + 158.
        previousPageButton = this.method_37063(new PageButton(bookX + (PAGE_WIDTH / 2) - 40, bookY + BOOK_HEIGHT - 22, false, isBackToMenu, b -> {
            if (currentPageType == PageType.ENTRY) {
                if (currentEntryPage == 0) returnToMenu();
                else previousEntryPage();
            } else previousMenuPage();
        }));

        nextPageButton = this.method_37063(new PageButton(bookX + PAGE_WIDTH + (PAGE_WIDTH / 2) + 33, bookY + BOOK_HEIGHT - 22, true, false, b -> {
            if (currentPageType == PageType.ENTRY) nextEntryPage();
            else nextMenuPage();
        }));

        // The exit button sits above the book's top-left corner at bookX + 13, bookY - 20, and
        // closes through method_25419, the same call Escape uses.
        exitButton = this.method_37063(new ExitButton(bookX + TEXT_MARGIN_X, bookY - 25 + 5, 15, 20, b -> this.method_25419()));
    }

    private List<GuidebookLoader.MenuEntry> getVisibleEntries() {
        if (loader == null) return List.of();
        // Refilters when there is no cache or the category or query differs from the one the cache
        // was built for. A refilter also resets currentMenuPage to 0, so any filter change starts
        // the menu on its first spread.
        if (filteredEntriesCache == null || !currentCategory.equals(lastCachedCategory) || !searchQuery.equals(lastCachedSearch)) {
            currentMenuPage = 0;
            this.filteredEntriesCache = loader.getEntries(currentCategory).stream()
                    .filter(entry -> !entry.discoverable() || unlockedData.isUnlocked(entry.entryId()))
                    .filter(entry -> {
                        if (searchQuery.isEmpty()) return true;
                        // Case-insensitive substring match on the translated button text under
                        // Locale.ROOT, so a query "iron" matches a button reading "Iron Ingot".
                        String translated = class_2561.method_43471(entry.buttonTextKey()).getString().toLowerCase(Locale.ROOT);
                        return translated.contains(searchQuery.toLowerCase(Locale.ROOT));
                    }).toList();
            this.lastCachedCategory = currentCategory;
            this.lastCachedSearch = searchQuery;
        }
        return filteredEntriesCache;
    }

    private void openEntry(GuidebookLoader.MenuEntry menuEntry) {
        if (loader == null) return;
        // Focus is dropped because the search box is not added on entry spreads.
        if (searchBox != null) searchBox.method_25365(false);
        GuideEntry entry = loader.getEntry(menuEntry.entryId());
        // An id the loader cannot resolve leaves the screen unchanged.
        if (entry == null) return;
        this.currentEntry = entry;
        this.currentTitle = entry.getTitle();
        this.currentPageType = PageType.ENTRY;
        this.currentEntryPage = 0;
        method_25426();
    }

    private void returnToMenu() {
        if (searchBox != null) searchBox.method_25365(false);
        this.currentPageType = PageType.MENU;
        // currentCategory and currentMenuPage are left as they were, so the menu reopens on the
        // spread that was showing before the entry.
        this.currentEntry = null;
        this.currentTitle = class_2561.method_43473();
        this.currentEntryPage = 0;
        method_25426();
    }

    private void updateButtonVisibility() {
        if (previousPageButton == null || nextPageButton == null) return;
        boolean isEntryPage = currentPageType == PageType.ENTRY;
        // Previous shows on every entry spread, where it steps back or returns to the menu, and on
        // menu spreads after the first.
        previousPageButton.field_22764 = isEntryPage || (currentPageType == PageType.MENU && currentMenuPage > 0);
        if (isEntryPage && currentEntry != null) {
            // Next needs at least two pages after the left page. With 5 pages the spreads start at
            // 0, 2 and 4, and 4 < 3 fails, so the last spread has no next.
            nextPageButton.field_22764 = currentEntryPage < currentEntry.getPages().size() - 2;
        } else {
            List<GuidebookLoader.MenuEntry> visible = getVisibleEntries();
            // With 0 visible entries totalMenuPages is 0, and 0 < -1 keeps next hidden.
            int totalMenuPages = (int) Math.ceil(visible.size() / 8.0);
            nextPageButton.field_22764 = currentMenuPage < totalMenuPages - 1;
        }
    }

    /**
     * These helpers repeat the bounds used for button visibility, so a press toward a spread that
     * does not exist does nothing; each valid step triggers a rebuild.
     */
    private void nextEntryPage() { if (currentEntry != null && currentEntryPage < currentEntry.getPages().size() - 2) { currentEntryPage += 2; method_25426(); } }
    private void previousEntryPage() { if (currentEntryPage > 0) { currentEntryPage -= 2; method_25426(); } }
    private void nextMenuPage() { List<GuidebookLoader.MenuEntry> visible = getVisibleEntries(); if (currentMenuPage < (int) Math.ceil(visible.size() / 8.0) - 1) { currentMenuPage++; method_25426(); } }
    private void previousMenuPage() { if (currentMenuPage > 0) { currentMenuPage--; method_25426(); } }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // On the menu, a click anywhere outside the search box drops its focus before normal click
        // handling.
        if (currentPageType == PageType.MENU && searchBox != null && !searchBox.method_25405(mouseX, mouseY)) {
            searchBox.method_25365(false);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // While the box has focus on the menu, typed characters go only to it.
        if (currentPageType == PageType.MENU && searchBox != null && searchBox.method_25370()) {
            return searchBox.method_25400(chr, modifiers);
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (currentPageType == PageType.MENU && searchBox != null && searchBox.method_25370()) {
            // Keys go to the focused box first; only keys it does not consume reach the Escape
            // check, which closes the screen.
            if (searchBox.method_25404(keyCode, scanCode, modifiers)) return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { this.method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_52752(context);
        // Draws the 286x180 book from the top-left corner of a 512x256 texture sheet.
        context.method_25290(BOOK_TEXTURE, bookX, bookY, 0.0f, 0.0f, BOOK_WIDTH, BOOK_HEIGHT, 512, 256);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Cleared every frame, so a stack stays hovered only while a renderer keeps reporting it.
        hoveredStack = class_1799.field_8037;
        this.method_25420(context, mouseX, mouseY, delta);
        // Draw order is background, the widgets through super, then menu or entry content, then
        // the search box frame and field, with the hovered stack last so it lies on top.
        super.method_25394(context, mouseX, mouseY, delta);
        if (currentPageType == PageType.MENU) renderMenu(context);
        else renderEntry(context, mouseX, mouseY);
        if (currentPageType == PageType.MENU && searchBox != null) {
            int textureX = bookX + PAGE_WIDTH - (160 / 2);
            context.method_25290(SEARCH_BOX_TEXTURE, textureX, searchBox.method_46427() - 6, 0.0f, 0.0f, 160, 20, 160, 20);
            searchBox.method_48579(context, mouseX, mouseY, delta);
        }
        if (!hoveredStack.method_7960()) context.method_51446(this.field_22793, hoveredStack, mouseX, mouseY);
    }

    private class_2561 getCurrentMenuTitle() {
        if (currentCategory == null || currentCategory.isEmpty()) return this.field_22785;
        // Builds "guide.category." plus the two bookId parts from method_12836 and method_12832
        // and the category id; parts "a" and "b" with category "tools" give
        // "guide.category.a.b.tools".
        String translationKey = "guide.category." + bookId.method_12836() + "." + bookId.method_12832() + "." + currentCategory;
        return class_2561.method_43471(translationKey);
    }

    private void renderMenu(class_332 context) {
        class_2561 title = getCurrentMenuTitle();
        // The title is centered across the full book width, 14 px above its top edge.
        int titleX = bookX + (BOOK_WIDTH - this.field_22793.method_27525(title)) / 2;
        context.method_51439(this.field_22793, title, titleX, bookY - 14, 0xFFFFFF, false);
        // Menu spread n shows page numbers 2n + 1 and 2n + 2, so spread 1 shows 3 and 4.
        renderPageNumbers(context, currentMenuPage * 2 + 1, currentMenuPage * 2 + 2);
    }

    private void renderEntry(class_332 context, int mouseX, int mouseY) {
        int titleX = bookX + (BOOK_WIDTH - this.field_22793.method_27525(currentTitle)) / 2;
        context.method_51439(this.field_22793, currentTitle, titleX, bookY - 14, 0xFFFFFF, false);
        renderPageNumbers(context, currentEntryPage + 1, currentEntryPage + 2);
        if (currentEntry == null || currentEntryPage < 0) return;
        renderPageContent(context, currentEntryPage, LEFT_PAGE_TEXT_X, mouseX, mouseY);
        // The right page is index + 1; renderPageContent returns early when that index is past the
        // end, so an entry with an odd page count leaves the last right page blank.
        renderPageContent(context, currentEntryPage + 1, RIGHT_PAGE_TEXT_X, mouseX, mouseY);
    }

    private void renderPageNumbers(class_332 context, int left, int right) {
        int numberY = bookY + BOOK_HEIGHT - 20;
        class_2561 leftText = class_2561.method_43470(String.valueOf(left));
        // Each number is centered under its page, whose center lies at bookX + 71 on the left and
        // bookX + 214 on the right.
        context.method_51439(this.field_22793, leftText, bookX + (PAGE_WIDTH / 2) - (this.field_22793.method_27525(leftText) / 2), numberY, 0x503000, false);
        class_2561 rightText = class_2561.method_43470(String.valueOf(right));
        context.method_51439(this.field_22793, rightText, bookX + PAGE_WIDTH + (PAGE_WIDTH / 2) - (this.field_22793.method_27525(rightText) / 2), numberY, 0x503000, false);
    }

    private void renderPageContent(class_332 context, int pageIndex, int xOffset, int mouseX, int mouseY) {
        if (currentEntry == null || pageIndex >= currentEntry.getPages().size()) return;

        GuidePage page = currentEntry.getPages().get(pageIndex);
        WrappedPageCache cache = getWrappedPageCache(page);

        int currentDrawY = bookY + TEXT_START_Y;
        // Wrapped lines past the 14th are not drawn.
        for (int i = 0; i < Math.min(MAX_LINES_PER_VISUAL_PAGE, cache.lines.size()); i++) {
            context.method_51430(this.field_22793, cache.lines.get(i), bookX + xOffset, currentDrawY, 0x503000, false);
            currentDrawY += LINE_HEIGHT;
        }

        for (GuideElement element : page.getElements()) {
            GuideElementRenderer<GuideElement> renderer = GuideElementRendererRegistry.getRenderer(element);
            if (renderer != null) {

                // Elements get the page origin (bookX + xOffset, bookY) and position themselves;
                // elements without a registered renderer are skipped. When several report a
                // hovered stack, the last report wins.
                renderer.render(context, element, bookX + xOffset, bookY, mouseX, mouseY, this.globalElementTick, stack -> hoveredStack = stack);
            }
        }
    }

    private WrappedPageCache getWrappedPageCache(GuidePage page) {
        WrappedPageCache cache = wrappedTextCache.get(page);
        // Rewraps when no cache exists or when the text renderer instance or width differs from
        // the recorded ones; since the width is a constant, only a new page or a new renderer
        // instance triggers it.
        if (cache == null || cache.renderer != this.field_22793 || cache.maxWidth != TEXT_WIDTH_PER_PAGE) {
            List<class_5481> wrapped = new ArrayList<>();
            for (String line : page.getText()) {
                class_2561 text = class_2561.method_43471(line);
                // Each text line is a translation key; one whose translation is empty still adds a
                // single field_26385 line so the blank row keeps its height.
                if (text.getString().isEmpty()) { wrapped.add(class_5481.field_26385); continue; }
                // Other lines are split by method_1728 at 120 px, so one key can yield several
                // drawn lines.
                wrapped.addAll(this.field_22793.method_1728(text, TEXT_WIDTH_PER_PAGE));
            }
            cache = new WrappedPageCache(this.field_22793, TEXT_WIDTH_PER_PAGE, List.copyOf(wrapped));
            wrappedTextCache.put(page, cache);
        }
        return cache;
    }

    /**
     * The renderer and width recorded with the lines are what getWrappedPageCache compares to
     * detect stale wrapping.
     */
    private record WrappedPageCache(class_327 renderer, int maxWidth, List<class_5481> lines) {}

    /**
     * Size is fixed at construction, while the texture is chosen each frame from the current page
     * state.
     */
    private class PageButton extends class_4185 {
        private final boolean isNext;
        protected PageButton(int x, int y, boolean isNext, boolean isBackToMenu, class_4185.class_4241 onPress) {
            super(x, y, isBackToMenu ? 16 : 7, 11, class_2561.method_43473(), onPress, class_4185.field_40754);
            this.isNext = isNext;
        }
        @Override public void method_25354(class_1144 soundManager) {
            soundManager.method_4873(class_1109.method_4757(class_3417.field_17481, 1.0f, 1.0f));
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Only the previous button on an entry's first spread draws the back texture; this
            // matches the width chosen at construction because each state change rebuilds the
            // buttons.
            boolean currentlyBackToMenu = !isNext && currentPageType == PageType.ENTRY && currentEntryPage == 0;
            class_2960 texture;
            if (isNext) {
                texture = method_49606() ? PAGE_RIGHT_HIGHLIGHTED_TEXTURE : PAGE_RIGHT_TEXTURE;
            } else if (currentlyBackToMenu) {
                texture = method_49606() ? PAGE_BACK_HIGHLIGHTED_TEXTURE : PAGE_BACK_TEXTURE;
            } else {
                texture = method_49606() ? PAGE_LEFT_HIGHLIGHTED_TEXTURE : PAGE_LEFT_TEXTURE;
            }
            // The whole texture is drawn at the widget's size, so the page textures match the 7x11
            // or 16x11 button.
            context.method_25290(texture, this.method_46426(), this.method_46427(), 0.0f, 0.0f, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
        }
    }

    private class EntryButton extends class_4185 {
        /**
         * Remembers the hover state from the previous frame, so the entry sound plays once when
         * hovering starts and not on every frame.
         */
        private boolean wasHovered = false;

        protected EntryButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, class_4185.field_40754);
        }

        @Override
        public void method_25354(class_1144 soundManager) {
            soundManager.method_4873(class_1109.method_4757(class_3417.field_17481, 1.0f, 1.0f));
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {

            if (this.method_49606() && !wasHovered) {
                class_310.method_1551().method_1483()
                        .method_4873(class_1109.method_4757(ModSounds.GUIDEBOOK_ENTRY, 1.0f, 1.0f));
            }
            wasHovered = this.method_49606();

            // A hovered button, together with its label, is drawn 2 px higher.
            int renderY = this.method_46427() + (this.method_49606() ? -2 : 0);

            context.method_25290(ENTRY_BUTTON_TEXTURE, this.method_46426(), renderY, 0.0f, 0.0f, this.field_22758, this.field_22759, 100, 20);

            int textColor = 0x503000;
            // The label is centered inside the button: with a 40 px wide label, x is offset by
            // (100 - 40) / 2 = 30, and y by (20 - 8) / 2 = 6.
            context.method_51439(GuideMainScreen.this.field_22793, this.method_25369(), this.method_46426() + (this.field_22758 - GuideMainScreen.this.field_22793.method_27525(this.method_25369())) / 2, renderY + (this.field_22759 - 8) / 2, textColor, false);
        }
    }

    /**
     * Static, so it cannot read screen state; it always draws one of two fixed 15x20 textures.
     */
    private static class ExitButton extends class_4185 {
        protected ExitButton(int x, int y, int width, int height, class_4185.class_4241 onPress) {
            super(x, y, width, height, class_2561.method_43473(), onPress, class_4185.field_40754);
        }
        @Override public void method_25354(class_1144 soundManager) {
            // Plays the close sound in place of the press sound the other buttons use.
            soundManager.method_4873(class_1109.method_4757(ModSounds.GUIDEBOOK_CLOSE, 1.0f, 1.0f));
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            class_2960 id = this.method_49606() ? EXIT_BOOK_HIGHLIGHTED_TEXTURE : EXIT_BOOK_TEXTURE;
            context.method_25290(id, method_46426(), method_46427(), 0.0f, 0.0f, 15, 20, 15, 20);
        }
    }

    private class BookmarkButton extends class_4185 {
        private final String categoryId;
        private final boolean isRightSide;

        protected BookmarkButton(int x, int y, int width, int height, String categoryId, boolean isRightSide, class_4185.class_4241 onPress) {
            super(x, y, width, height, class_2561.method_43473(), onPress, class_4185.field_40754);
            this.categoryId = categoryId;
            this.isRightSide = isRightSide;
        }

        @Override public void method_25354(class_1144 soundManager) {
            soundManager.method_4873(class_1109.method_4757(ModSounds.GUIDEBOOK_BOOKMARK, 1.0f, 1.0f));
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The color is set to all ones before tinting and again after drawing, so one
            // bookmark's tint never reaches later draws.
            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

            var data = loader.getCategoryData(categoryId);
            // Highlighted while hovered or while its category is the current one.
            boolean active = this.method_49606() || Objects.equals(categoryId, currentCategory);

            if (data != null && data.tint() != null) {
                int color = data.tint();
                // The tint is unpacked as 0xRRGGBB: 0xFF8000 gives r = 1.0, g = 128 / 255 ≈ 0.502
                // and b = 0.
                float r = ((color >> 16) & 0xFF) / 255.0f;
                float g = ((color >> 8) & 0xFF) / 255.0f;
                float b = (color & 0xFF) / 255.0f;
                context.method_51422(r, g, b, 1.0f);
            }

            // Uses the category's own textures when the loader has data for it, and otherwise the
            // red defaults.
            class_2960 tex = (data != null)
                    ? (active ? data.textureHighlighted() : data.texture())
                    : (active ? BOOKMARK_HIGHLIGHTED_TEXTURE : BOOKMARK_TEXTURE);

            if (isRightSide) {
                // A negative region width mirrors the texture horizontally for right-side bookmarks
                context.method_25293(tex, this.method_46426(), this.method_46427(), field_22758, field_22759, field_22758, 0.0f, -field_22758, field_22759, field_22758, field_22759);
            } else {
                context.method_25290(tex, this.method_46426(), this.method_46427(), 0.0f, 0.0f, field_22758, field_22759, field_22758, field_22759);
            }

            context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
