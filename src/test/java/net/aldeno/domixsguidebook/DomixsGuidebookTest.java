/*
 * Checks the mod end to end through the example host: what the entrypoints register, book
 * registration and reload, element parsing and rendering, using the book on client and server, the
 * tooltip, the HUD icon, the screen and the codecs. Most tests register a book under its own id,
 * write the shared discovery pack, reload and hand the book to the players. The ordering only pins
 * the start test first, because it reads the registries before ModDataComponents is touched.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import example.ExampleHost;
import net.aldeno.domixsguidebook.api.GuidebookAPI;
import net.aldeno.domixsguidebook.api.GuidebookDefinition;
import net.aldeno.domixsguidebook.client.GuideMainScreen;
import net.aldeno.domixsguidebook.client.render.GuideElementRendererRegistry;
import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.component.ModDataComponents.UnlockedEntriesComponent;
import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.element.GuideElementTypeRegistry;
import net.aldeno.domixsguidebook.network.ModPayloads;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3264;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The mod's features, from the entrypoints and GuidebookAPI, driven the way the host drives the mod; the start test runs first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DomixsGuidebookTest extends GuidebookTestBase {
    /**
     * One JSON sample per element type, in single quotes, which Gson's JsonParser reads leniently.
     * The parse, renderer and class-name tests all walk this list in order.
     */
    static final List<String> ELEMENTS = List.of(
            "{'type': 'item', 'id': 'minecraft:apple', 'x': 20, 'y': 20}",
            "{'type': 'image', 'id': 'minecraft:a.png', 'width': 10, 'height': 10, 'x': 20, 'y': 20}",
            "{'type': 'cycling_item', 'ids': ['minecraft:apple'], 'x': 20, 'y': 20}",
            "{'type': 'cycling_image', 'ids': [{'id': 'minecraft:a.png', 'width': 4, 'height': 4}], 'x': 20, 'y': 20}",
            "{'type': 'crafting_recipe', 'recipe': 'minecraft:stick', 'x': 50, 'y': 50}",
            "{'type': 'cycling_crafting_recipe', 'recipes': ['minecraft:stick'], 'x': 50, 'y': 50}",
            "{'type': 'cooking_recipe', 'recipe': 'minecraft:cooked_beef_from_smoking', 'x': 50, 'y': 50}",
            "{'type': 'cycling_cooking_recipe', 'recipes': ['minecraft:cooked_beef_from_smoking'], 'x': 50, 'y': 50}");

    /**
     * Picks the element type by the 'type' field and lets it parse the whole object, 'type'
     * included.
     */
    static GuideElement parse(String json) {
        var object = JsonParser.parseString(json).getAsJsonObject();
        return GuideElementTypeRegistry.get(object.get("type").getAsString()).parse(object);
    }

    /**
     * Order 1 runs this first, so the component lookup below happens before any other test has
     * loaded ModDataComponents.
     */
    @Test
    @Order(1)
    void modStartRegistersEverythingTheMainAndClientEntrypointsOwn() {
        assertNotNull(PayloadTypeRegistry.playS2C().get(ModPayloads.DiscoveryToastPayload.ID));
        // Each sample must find a renderer, so the entrypoints register one for every element type
        // in ELEMENTS.
        for (String json : ELEMENTS) assertNotNull(GuideElementRendererRegistry.getRenderer(parse(json)), json);
        for (String sound : List.of("guidebook_entry", "guidebook_bookmark", "guidebook_close")) {
            assertTrue(class_7923.field_41172.method_10250(id("domixs-guidebook:" + sound)), sound);
        }
        // Read from the registry before the class itself, whose loading would register it.
        var component = class_7923.field_49658.method_10223(id("domixs-guidebook:unlocked_entries"));
        assertNotNull(component);
        assertSame(ModDataComponents.UNLOCKED_ENTRIES, component);
    }

    /**
     * Book mod:registered with folder guide yields the Fabric id mod:registered_guide_loader. A
     * second book under the same id throws and leaves the listener count unchanged.
     */
    @Test
    void registeringABookAddsItsLoaderAsAReloadListenerOnceOnly() {
        GuidebookLoader loader = book("mod:registered", "guide");
        assertTrue(ResourceManagerHelper.get(class_3264.field_14190).getListeners().contains(loader));
        assertEquals(id("mod:registered_guide_loader"), loader.getFabricId());
        int listeners = ResourceManagerHelper.get(class_3264.field_14190).getListeners().size();
        assertThrows(IllegalStateException.class, () -> GuidebookAPI.registerBook(new GuidebookDefinition(id("mod:registered"), "other")));
        assertEquals(listeners, ResourceManagerHelper.get(class_3264.field_14190).getListeners().size());
    }

    /**
     * Entries from other namespaces join the same book. The discovery book's three entries plus
     * other:extra make 4, and 'MORE' is listed as 'more' with 2 entries. The stack and entity
     * lookups return the compass and pig entries.
     */
    @Test
    void reloadLoadsCategoriesAndEntriesOfEveryNamespace() throws Exception {
        GuidebookLoader loader = book("mod:loaded", "guide");
        writeDiscoveryBook("mod");
        write("data/other/guide/entries/extra.json", """
                {"entry_id": "other:extra", "category": "MORE", "title": "x", "button_text": "x",
                 "pages": [{"text_content": ["line"], "images": [{"type": "item", "id": "minecraft:apple", "x": 8, "y": 8}]}]}""");
        reload();
        assertEquals(List.of("basics", "more"), loader.getCategories());
        assertEquals(4, loader.getTotalEntryCount());
        assertEquals(2, loader.getEntries("more").size());
        assertEquals(List.of("line"), loader.getEntry(id("other:extra")).getPages().getFirst().getText());
        assertEquals(id("t:compass"), loader.getEntryForStack(new class_1799(ExampleHost.item("compass"))));
        assertEquals(id("t:pig"), loader.getEntryForEntity(class_7923.field_41177.method_10223(id("pig"))));
    }

    /**
     * The class names come back in the order of ELEMENTS, one element class per type.
     */
    @Test
    void eachElementTypeParsesIntoItsElement() {
        List<String> classes = new ArrayList<>();
        for (String json : ELEMENTS) classes.add(parse(json).getClass().getSimpleName());
        assertEquals(List.of("ItemElement", "ImageElement", "CyclingItemElement", "CyclingImageElement", "CraftingRecipeElement",
                "CyclingCraftingRecipeElement", "CookingRecipeElement", "CyclingCookingRecipeElement"), classes);
    }

    /**
     * With t:compass already unlocked, the use has nothing to unlock, so the screen opens and
     * draws a line starting with text 't.compass'.
     */
    @Test
    void usingTheBookWithNothingToUnlockOpensTheScreen() throws Exception {
        book("mod:open", "guide");
        writeDiscoveryBook("mod");
        reload();
        class_1799 stack = giveBook("mod:open");
        stack.method_57379(ModDataComponents.UNLOCKED_ENTRIES, new UnlockedEntriesComponent(Set.of(id("t:compass"))));
        var result = stack.method_7909().method_7836(host.clientWorld, host.clientPlayer, class_1268.field_5808);
        assertEquals(class_1269.field_5812, result.result());
        GuideMainScreen screen = assertInstanceOf(GuideMainScreen.class, host.client.field_1755);
        assertTrue(draw(context -> screen.method_25394(context, 0, 0, 0)).stream().anyMatch(line -> line.startsWith("text 't.compass'")));
    }

    /**
     * The client use returns without opening a screen. The server use unlocks t:compass, plays one
     * sound, writes the entry into the client's main-hand book and adds one toast drawn with the
     * toast texture. A second server use adds neither sound nor toast.
     */
    @Test
    void heldItemUnlocksOnTheServerSyncsTheSlotAndShowsAToast() throws Exception {
        book("mod:held", "guide");
        writeDiscoveryBook("mod");
        reload();
        giveBook("mod:held");
        holdOffHand("compass");
        var clientResult = host.clientPlayer.method_6047().method_7909().method_7836(host.clientWorld, host.clientPlayer, class_1268.field_5808);
        assertEquals(class_1269.field_21466, clientResult.result());
        assertNull(host.client.field_1755);
        class_1799 serverBook = host.serverPlayer.method_6047();
        assertEquals(class_1269.field_5812, serverBook.method_7909().method_7836(host.serverWorld, host.serverPlayer, class_1268.field_5808).result());
        UnlockedEntriesComponent synced = host.clientPlayer.method_6047().method_57825(ModDataComponents.UNLOCKED_ENTRIES, null);
        assertEquals(Set.of(id("t:compass")), synced.entries());
        assertEquals(1, host.serverWorld.takeSounds().size());
        assertEquals(1, host.client.method_1566().size());
        List<String> toast = draw(context -> host.client.method_1566().draw(context));
        assertTrue(toast.contains("shader colour 0.20 0.40 1.00 1.00"), toast.toString());
        assertTrue(toast.contains("texture t:toast.png at 320,0 size 160x32"), toast.toString());
        // A repeat changes nothing and stays silent.
        serverBook.method_7909().method_7836(host.serverWorld, host.serverPlayer, class_1268.field_5808);
        assertTrue(host.serverWorld.takeSounds().isEmpty());
        assertEquals(1, host.client.method_1566().size());
        // The client's synced book knows the entry, and still consumes the use without a screen.
        assertEquals(class_1269.field_21466, host.clientPlayer.method_6047().method_7909().method_7836(host.clientWorld, host.clientPlayer, class_1268.field_5808).result());
        assertNull(host.client.field_1755);
    }

    /**
     * Moving the server's book to the off hand checks that the unlock reaches the client's
     * off-hand slot. A second use on the pig and a use on a cow each return a result different
     * from the first use.
     */
    @Test
    void usingTheBookOnAnEntityUnlocksItsEntryOnTheServer() throws Exception {
        book("mod:entity", "guide");
        writeDiscoveryBook("mod");
        reload();
        class_1799 clientBook = giveBook("mod:entity");
        // The server's book is in the off hand, whose slot (40) the unlock syncs.
        class_1799 serverBook = host.serverPlayer.method_6047();
        host.serverPlayer.setStackInHand(class_1268.field_5810, serverBook);
        host.serverPlayer.setStackInHand(class_1268.field_5808, class_1799.field_8037);
        var pig = class_7923.field_41177.method_10223(id("pig"));
        class_1309 clientPig = new class_1309(pig, host.clientWorld);
        class_1309 serverPig = new class_1309(pig, host.serverWorld);
        class_1309 cow = new class_1309(class_7923.field_41177.method_10223(id("cow")), host.serverWorld);
        assertEquals(class_1269.field_5812, clientBook.method_7909().method_7847(clientBook, host.clientPlayer, clientPig, class_1268.field_5808));
        assertEquals(class_1269.field_5812, serverBook.method_7909().method_7847(serverBook, host.serverPlayer, serverPig, class_1268.field_5810));
        // The client's off-hand book now holds t:pig, even though only the server used its book.
        assertTrue(host.clientPlayer.method_6079().method_57825(ModDataComponents.UNLOCKED_ENTRIES, UnlockedEntriesComponent.EMPTY).isUnlocked(id("t:pig")));
        assertEquals(class_1269.field_21466, serverBook.method_7909().method_7847(serverBook, host.serverPlayer, serverPig, class_1268.field_5810));
        assertEquals(class_1269.field_5811, serverBook.method_7909().method_7847(serverBook, host.serverPlayer, cow, class_1268.field_5810));
    }

    /**
     * Only t:pig is unlocked, yet the count is 2 of 3, so one of the discovery book's three
     * entries counts as visible without being unlocked.
     */
    @Test
    void tooltipShowsVisibleUnlockedOverTotal() throws Exception {
        book("mod:tooltip", "guide");
        writeDiscoveryBook("mod");
        reload();
        class_1799 stack = giveBook("mod:tooltip");
        stack.method_57379(ModDataComponents.UNLOCKED_ENTRIES, new UnlockedEntriesComponent(Set.of(id("t:pig"))));
        List<class_2561> tooltip = new ArrayList<>();
        stack.method_7909().method_7851(stack, new class_1792.class_9635() {}, tooltip, new class_1836() {});
        assertEquals("Progress: 2 / 3", tooltip.getFirst().getString());
    }

    /**
     * Five ticks let the flag turn on, and ten frames bring the icon to full alpha. Each frame
     * draws a colour line, the search icon texture, then a colour line again.
     */
    @Test
    void hudIconFadesInWhileTheHeldItemHasSomethingToUnlock() throws Exception {
        book("mod:hud", "guide");
        writeDiscoveryBook("mod");
        reload();
        giveBook("mod:hud");
        holdOffHand("compass");
        for (int i = 0; i < 5; i++) host.client.tick();
        List<String> frame = List.of();
        for (int i = 0; i < 10; i++) frame = draw(context -> HudRenderCallback.EVENT.invoker().onHudRender(context, new net.minecraft.class_9779() {}));
        assertEquals(List.of("shader colour 1.00 1.00 1.00 1.00", "texture minecraft:textures/gui/sprites/icon/search.png at 243,138 size 8x8",
                "shader colour 1.00 1.00 1.00 1.00"), frame);
    }

    /**
     * The click at 120,60 is handled and plays the field_17481 sound, after which the drawn screen
     * contains the 't.plain' entry text.
     */
    @Test
    void bookScreenListsTheMenuAndOpensAnEntry() throws Exception {
        book("mod:screen", "guide");
        writeDiscoveryBook("mod");
        reload();
        giveBook("mod:screen");
        host.clientPlayer.method_6047().method_7909().method_7836(host.clientWorld, host.clientPlayer, class_1268.field_5808);
        GuideMainScreen screen = (GuideMainScreen) host.client.field_1755;
        assertTrue(screen.method_25402(120, 60, 0));
        assertEquals(class_1109.method_4757(net.minecraft.class_3417.field_17481, 1.0f, 1.0f), host.client.method_1483().takePlayed().getFirst());
        List<String> lines = draw(context -> screen.method_25394(context, 0, 0, 0));
        assertTrue(lines.contains("text 't.plain' at 219,11 colour #FFFFFF"), lines.toString());
    }

    /**
     * Every element is drawn at page offset 100,10. The apple (112,22, 16x16), the 10x10 image
     * (115,25) and the 4x4 image (118,28) are all centred on 120,30, the elements' 20,20 plus the
     * offset. Both grids sit around 150,60, which is 50,50 plus the offset.
     */
    @Test
    void renderersDrawTheirElementsOnAPage() {
        List<String> lines = new ArrayList<>();
        for (String json : ELEMENTS) {
            GuideElement element = parse(json);
            lines.addAll(draw(context -> GuideElementRendererRegistry.getRenderer(element).render(context, element, 100, 10, 0, 0, 0, null)));
        }
        assertTrue(lines.contains("item minecraft:apple at 112,22 size 16x16"), lines.toString());
        assertTrue(lines.contains("texture minecraft:a.png at 115,25 size 10x10"), lines.toString());
        assertTrue(lines.contains("texture minecraft:a.png at 118,28 size 4x4"), lines.toString());
        assertTrue(lines.contains("texture domixs-guidebook:textures/gui/guide/recipes/crafting_grid_3x3.png at 108,33 size 85x54"), lines.toString());
        assertTrue(lines.contains("texture domixs-guidebook:textures/gui/guide/recipes/furnace_grid.png at 123,46 size 54x28"), lines.toString());
        assertEquals(12, lines.stream().filter(line -> line.startsWith("item ")).count(), lines.toString());
    }

    /**
     * One buffer carries the component and then the payload. Decoding both leaves zero readable
     * bytes, so each decode consumes exactly what its encode wrote.
     */
    @Test
    void componentAndPayloadCodecsRoundTrip() {
        UnlockedEntriesComponent component = new UnlockedEntriesComponent(Set.of(id("a:b"), id("c:d/e")));
        assertEquals(component, UnlockedEntriesComponent.CODEC.decode(UnlockedEntriesComponent.CODEC.encode(component)));
        class_9129 buf = new class_9129();
        UnlockedEntriesComponent.PACKET_CODEC.encode(buf, component);
        assertEquals(component, UnlockedEntriesComponent.PACKET_CODEC.decode(buf));
        var payload = new ModPayloads.DiscoveryToastPayload(id("book:one"), id("entry:two"));
        ModPayloads.DiscoveryToastPayload.CODEC.encode(buf, payload);
        assertEquals(payload, ModPayloads.DiscoveryToastPayload.CODEC.decode(buf));
        assertEquals(0, buf.readableBytes());
    }

    /**
     * Reads the first fabric-datagen entrypoint from fabric.mod.json and runs it against a new
     * FabricDataGenerator. The test only requires that nothing is thrown.
     */
    @Test
    void datagenEntrypointRunsAndAddsNothing() throws Exception {
        var modJson = JsonParser.parseReader(new java.io.InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        String name = modJson.getAsJsonObject("entrypoints").getAsJsonArray("fabric-datagen").get(0).getAsString();
        assertDoesNotThrow(() -> ((DataGeneratorEntrypoint) ExampleHost.newInstance(name)).onInitializeDataGenerator(new FabricDataGenerator()));
    }
}
