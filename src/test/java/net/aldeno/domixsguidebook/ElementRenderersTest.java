/*
 * Parses an element from JSON, gets its renderer from the registry and draws it with a chosen
 * mouse position and tick, then compares the recorded draw lines. The items helper reduces item
 * lines to an id and a position. Every hover the renderers report lands in the shared hovered
 * list, so hover counts build up across render calls within one test.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.aldeno.domixsguidebook.client.render.GuideElementRendererRegistry;
import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

/** Grid layouts, cycling, tag fallback, slots and hover, drawn at the page origin 0,0. */
class ElementRenderersTest extends GuidebookTestBase {
    /**
     * This is an instance field, so under JUnit's default per-method lifecycle each test starts
     * with an empty list, but repeated render calls in one test add to it.
     */
    final List<class_1799> hovered = new ArrayList<>();

    List<String> render(String json, int mouseX, int mouseY, int tick) {
        GuideElement element = DomixsGuidebookTest.parse(json);
        // The renderer gets 0,0 as its origin, so expected positions are offsets from that origin
        // and not the JSON x and y.
        return draw(context -> GuideElementRendererRegistry.getRenderer(element).render(context, element, 0, 0, mouseX, mouseY, tick, hovered::add));
    }

    static List<String> items(List<String> lines) {
        // Keeps only lines that start with 'item ', drops that five-character prefix and cuts at '
        // size', so 'item minecraft:apple at 2,2 size 24x24' becomes 'minecraft:apple at 2,2'.
        // Each item line must contain ' size' for the substring to work.
        return lines.stream().filter(line -> line.startsWith("item ")).map(line -> line.substring(5, line.indexOf(" size"))).toList();
    }

    static String crafting(String type, String recipes) {
        // Every crafting element built here is centred at 60,60, so the grid positions below can
        // be compared between recipes.
        return "{'type': '" + type + "', " + recipes + ", 'x': 60, 'y': 60}";
    }

    @Test
    void shapelessFillsTheGridInReadingOrderAndShapedUsesTheRecipeWidth() {
        // Slots are 18 pixels apart. The book's four ingredients fill 19,34, 37,34 and 55,34, then
        // wrap to 19,52, and the result sits at 83,52 beside the middle row.
        assertEquals(List.of("minecraft:paper at 19,34", "minecraft:paper at 37,34", "minecraft:paper at 55,34", "minecraft:leather at 19,52", "minecraft:book at 83,52"),
                items(render(crafting("crafting_recipe", "'recipe': 'book'"), 0, 0, 0)));
        assertEquals(List.of("minecraft:oak_planks at 19,34", "minecraft:oak_planks at 37,34", "minecraft:oak_planks at 55,34",
                        "minecraft:stick at 37,52", "minecraft:stick at 37,70", "minecraft:wooden_pickaxe at 83,52"),
                items(render(crafting("crafting_recipe", "'recipe': 'wooden_pickaxe'"), 0, 0, 0)));
        // The stick recipe is one column wide, so its planks stack at 19,34 and 19,52. At tick 40
        // the ingredient shows birch_planks, not oak_planks.
        assertEquals(List.of("minecraft:birch_planks at 19,34", "minecraft:birch_planks at 19,52", "minecraft:stick at 83,52"),
                items(render(crafting("crafting_recipe", "'recipe': 'stick'"), 0, 0, 40)));
        // A 2x2 grid centred at 32,18 has its 64x36 background at the origin, and that background
        // is the first line drawn.
        assertEquals("texture domixs-guidebook:textures/gui/guide/recipes/crafting_grid_2x2.png at 0,0 size 64x36",
                render("{'type': 'crafting_recipe', 'recipe': 'stick', 'grid_size': '2x2', 'x': 32, 'y': 18}", 0, 0, 0).getFirst());
    }

    @Test
    void cyclingRecipesShowOneRecipeACycleWithTheFirstAlternativeOnly() {
        String json = "{'type': 'cycling_crafting_recipe', 'recipes': ['crafting_table', 'stick'], 'grid_size': '2x2', 'x': 32, 'y': 18}";
        // With two recipes and a 40-tick cycle, tick 40 gives step 1 and shows stick, and tick 80
        // gives step 2 mod 2 = 0 and shows crafting_table.
        List<String> lines = render(json, 0, 0, 40);
        assertEquals("texture domixs-guidebook:textures/gui/guide/recipes/crafting_grid_2x2.png at 0,0 size 64x36", lines.getFirst());
        // At tick 40 the stick ingredients are still oak_planks, because inside a cycling recipe
        // only the first alternative is shown.
        assertEquals(List.of("minecraft:oak_planks at 1,1", "minecraft:oak_planks at 1,19", "minecraft:stick at 46,10"), items(lines));
        assertEquals(List.of("minecraft:oak_planks at 1,1", "minecraft:oak_planks at 19,1", "minecraft:oak_planks at 1,19",
                "minecraft:oak_planks at 19,19", "minecraft:crafting_table at 46,10"), items(render(json, 0, 0, 80)));
        // One unknown recipe id makes the whole element draw nothing, even though 'stick' is
        // valid.
        assertTrue(render("{'type': 'cycling_crafting_recipe', 'recipes': ['missing', 'stick'], 'x': 0, 'y': 0}", 0, 0, 0).isEmpty());
    }

    @Test
    void cookingShowsIngredientAndResultAndTheTimeWithItsSourceOverTheFlame() {
        String smoking = "{'type': 'cooking_recipe', 'recipe': 'cooked_beef_from_smoking', 'x': 27, 'y': 14}";
        // The mouse at 23,28 lies over the flame, so the cooking-time tooltip is drawn last, at
        // the mouse position.
        List<String> lines = render(smoking, 23, 28, 0);
        assertEquals(List.of("minecraft:beef at 1,1", "minecraft:cooked_beef at 37,1"), items(lines));
        assertEquals("tooltip 'Cooking time: 5s (Smoker)' at 23,28", lines.getLast());
        // At 22,20 the mouse is outside the flame area, and no tooltip line appears.
        assertTrue(render(smoking, 22, 20, 0).stream().noneMatch(line -> line.startsWith("tooltip")));
        String cycling = "{'type': 'cycling_cooking_recipe', 'recipes': ['iron_ingot_from_blasting_raw_iron', 'iron_ingot_from_smelting_raw_iron',"
                + " 'cooked_beef_from_campfire_cooking'], 'cycle_time': 60, 'x': 27, 'y': 14}";
        // With cycle_time 60 and three recipes: tick 130 gives 130/60 = 2 (campfire), tick 60
        // gives 1 (furnace), and tick 180 gives 3 mod 3 = 0 (blast furnace).
        assertEquals("tooltip 'Cooking time: 30s (Campfire)' at 31,16", render(cycling, 31, 16, 130).getLast());
        assertEquals("tooltip 'Cooking time: 10s (Furnace)' at 31,16", render(cycling, 31, 16, 60).getLast());
        assertEquals("tooltip 'Cooking time: 5s (Blast Furnace)' at 31,16", render(cycling, 31, 16, 180).getLast());
        // Once this client field is cleared, the same smoking element draws nothing at all.
        host.client.field_1687 = null;
        assertTrue(render(smoking, 0, 0, 0).isEmpty());
    }

    @Test
    void cyclingItemsListIdsThenTheTagAndFallBackToABlockTagAndImagesFollowTheTick() {
        String mixed = "{'type': 'cycling_item', 'ids': ['apple', 'oak_planks', 'air'], 'tag': '#minecraft:planks', 'cycle_time': 20, 'x': 8, 'y': 8}";
        // With cycle_time 20, tick 40 is step 2 and shows birch_planks. Ids come first and tag
        // members follow, and air is not shown.
        assertEquals(List.of("minecraft:birch_planks at 0,0"), items(render(mixed, 0, 0, 40)));
        // By tick 60 the cycle has wrapped back to apple, the first id.
        assertEquals(List.of("minecraft:apple at 0,0"), items(render(mixed, 0, 0, 60)));
        String blocks = "{'type': 'cycling_item', 'tag': '#minecraft:logs', 'x': 8, 'y': 8}";
        // There are no ids, so the list comes only from the logs tag. With the default cycle time,
        // tick 40 shows oak_log.
        assertEquals(List.of("minecraft:oak_log at 0,0"), items(render(blocks, 0, 0, 40)));
        String images = "{'type': 'cycling_image', 'ids': [{'id': 'a:one.png', 'width': 4, 'height': 4}, {'id': 'a:two.png', 'width': 4, 'height': 4}], 'x': 2, 'y': 2}";
        // Tick 40 selects the second frame, which is drawn at its own 4x4 size.
        assertEquals(List.of("texture a:two.png at 0,0 size 4x4"), render(images, 0, 0, 40));
    }

    @Test
    void slottedItemsScaleTheSlotAndInsetTheItemAndHoverIsInclusive() {
        String slotted = "{'type': 'item', 'id': 'apple', 'x': 13, 'y': 13, 'slotted': true, 'width': 27, 'height': 27}";
        // The slot texture takes the full 27x27, and the item is inset by 2 pixels and drawn at
        // 24x24.
        assertEquals(List.of("texture domixs-guidebook:textures/gui/guide/slot.png at 0,0 size 27x27", "item minecraft:apple at 2,2 size 24x24"),
                render(slotted, 26, 26, 0));
        assertEquals(1, hovered.size());
        // Of this render and the next, exactly one adds a hover, which brings the total to two.
        render(slotted, 27, 2, 0);
        render("{'type': 'cycling_item', 'ids': ['apple'], 'x': 8, 'y': 8}", 16, 16, 0);
        assertEquals(2, hovered.size());
    }
}
