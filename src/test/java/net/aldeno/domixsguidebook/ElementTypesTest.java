/*
 * Parses one element of each type through the shared parser and checks the computed top-left
 * corner, size, cycle time and grid flag. It also checks that bad JSON throws
 * IllegalArgumentException with a message naming the field or entry. JSON x and y act as a centre:
 * the base size is found first, then scaled and rounded, and half of the result (integer division)
 * is subtracted to get the top-left.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.aldeno.domixsguidebook.impl.element.types.CookingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CraftingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCookingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCraftingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingImageElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingItemElement;
import net.aldeno.domixsguidebook.impl.element.types.ImageElement;
import net.aldeno.domixsguidebook.impl.element.types.ItemElement;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Size, scale, centre and rejection rules of the eight element types. */
class ElementTypesTest {
    @BeforeAll
    static void start() {
        // Starts the example host once for the class, before any element is parsed.
        example.ExampleHost.startMod();
    }

    static <T> T parse(String json) {
        // The unchecked cast lets each test assign the result straight to the concrete element
        // class. A different type would fail with a ClassCastException at that assignment.
        @SuppressWarnings("unchecked") T element = (T) DomixsGuidebookTest.parse(json);
        return element;
    }

    static String rejection(String json) {
        // Returns only the message, so tests can match either the whole text or a fragment.
        return assertThrows(IllegalArgumentException.class, () -> DomixsGuidebookTest.parse(json)).getMessage();
    }

    @Test
    void itemsDefaultTo16Or18WhenSlottedAndScaleBeforeCentring() {
        ItemElement plain = parse("{'type': 'item', 'id': 'apple', 'x': 50, 'y': 60}");
        // An unslotted item defaults to 16x16, so 50-8 = 42 and 60-8 = 52.
        assertEquals(List.of(42, 52, 16, 16), List.of(plain.getX(), plain.getY(), plain.getWidth(), plain.getHeight()));
        ItemElement slotted = parse("{'type': 'item', 'id': 'apple', 'x': 50, 'y': 60, 'slotted': true, 'scale': 1.25, 'height': 20}");
        // The slotted width defaults to 18, and 18 x 1.25 = 22.5 rounds to 23. The given height
        // gives 20 x 1.25 = 25. The corner is 50-11 = 39 and 60-12 = 48.
        assertEquals(List.of(39, 48, 23, 25), List.of(slotted.getX(), slotted.getY(), slotted.getWidth(), slotted.getHeight()));
        assertTrue(rejection("{'type': 'item', 'id': 'apple', 'x': 1}").contains("'y'"));
    }

    @Test
    void imagesNeedASizeAndPutTheOddPixelRightAndBelow() {
        ImageElement image = parse("{'type': 'image', 'id': 'a:b.png', 'width': 15, 'height': 9, 'x': 50, 'y': 50}");
        // 15/2 = 7 and 9/2 = 4, so the corner is 43,46 and the odd pixel falls right of and below
        // the centre.
        assertEquals(List.of(43, 46, 15, 9), List.of(image.getX(), image.getY(), image.getWidth(), image.getHeight()));
        assertEquals("image element is missing required field 'width'", rejection("{'type': 'image', 'id': 'a:b', 'height': 9, 'x': 0, 'y': 0}"));
    }

    @Test
    void cyclingItemsNeedIdsOrATag() {
        CyclingItemElement tagged = parse("{'type': 'cycling_item', 'ids': [], 'tag': '#minecraft:planks', 'x': 20, 'y': 20, 'scale': 2}");
        // An empty ids list is accepted when a tag is given. Scale 2 makes the item 32 wide, 20-16
        // gives 4, and the cycle time defaults to 40.
        assertEquals(List.of(4, 4, 32, 40), List.of(tagged.getX(), tagged.getY(), tagged.getWidth(), tagged.getCycleTime()));
        assertTrue(rejection("{'type': 'cycling_item', 'ids': [], 'x': 0, 'y': 0}").contains("requires at least one item source"));
        assertTrue(rejection("{'type': 'cycling_item', 'tag': 'minecraft:planks', 'x': 0, 'y': 0}").contains("must start with '#'"));
        // The index counts from zero, so the second entry, 'Not Ok', is reported at index 1.
        assertTrue(rejection("{'type': 'cycling_item', 'ids': ['ok', 'Not Ok'], 'x': 0, 'y': 0}").contains("at index 1"));
        assertTrue(rejection("{'type': 'cycling_item', 'ids': [{}], 'x': 0, 'y': 0}").contains("only string identifiers"));
        // A cycle_time of zero is rejected rather than falling back to the default.
        assertTrue(rejection("{'type': 'cycling_item', 'ids': ['a'], 'cycle_time': 0, 'x': 0, 'y': 0}").contains("must be > 0"));
    }

    @Test
    void cyclingImagesKeepTheCentreAndUnscaledFrames() {
        CyclingImageElement image = parse("{'type': 'cycling_image', 'ids': [{'id': 'a:b', 'width': 32, 'height': 8}], 'x': 40, 'y': 30, 'scale': 1.5}");
        // Scale leaves the centre 40,30 as the position, and each frame keeps its unscaled 32x8
        // size.
        assertEquals(List.of(40, 30, 32, 8), List.of(image.getX(), image.getY(), image.getWidth(0), image.getHeight(0)));
        assertEquals("cycling_image frame at index 1 field 'width' must be > 0",
                rejection("{'type': 'cycling_image', 'ids': [{'id': 'a:b', 'width': 1, 'height': 1}, {'id': 'a:c', 'width': 0, 'height': 1}], 'x': 0, 'y': 0}"));
        assertTrue(rejection("{'type': 'cycling_image', 'ids': [], 'x': 0, 'y': 0}").contains("non-empty 'ids'"));
        // Frames must be objects, so a bare identifier string is rejected as an invalid entry.
        assertTrue(rejection("{'type': 'cycling_image', 'ids': ['a:b'], 'x': 0, 'y': 0}").contains("invalid entry at index 0"));
    }

    @Test
    void craftingGridsAre2x2OnlyWhenAskedAndOtherwise3x3() {
        // The grid-size check ignores case, as '2X2' shows.
        CraftingRecipeElement small = parse("{'type': 'crafting_recipe', 'recipe': 'stick', 'grid_size': '2X2', 'x': 100, 'y': 100, 'scale': 0.5}");
        // The 2x2 base is 64x36, and scale 0.5 makes it 32x18. The corner is 100-16 = 84 and 100-9
        // = 91.
        assertEquals(List.of(84, 91, 32, 18), List.of(small.getX(), small.getY(), small.getWidth(), small.getHeight()));
        assertTrue(small.is2x2());
        CraftingRecipeElement other = parse("{'type': 'crafting_recipe', 'recipe': 'stick', 'grid_size': '4x4', 'x': 100, 'y': 100}");
        // Any grid size other than 2x2 falls back to the 85x54 3x3 grid, so 100-42 = 58 and 100-27
        // = 73.
        assertEquals(List.of(58, 73, 85, 54), List.of(other.getX(), other.getY(), other.getWidth(), other.getHeight()));
        CyclingCraftingRecipeElement cycling = parse("{'type': 'cycling_crafting_recipe', 'recipes': ['a', 'b'], 'grid_size': '2x2', 'x': 32, 'y': 18}");
        // A 64x36 grid centred at 32,18 sits at the origin, and the cycle time defaults to 40.
        assertEquals(List.of(0, 0, 64, 36, 40), List.of(cycling.getX(), cycling.getY(), cycling.getWidth(), cycling.getHeight(), cycling.getCycleTime()));
        assertTrue(rejection("{'type': 'cycling_crafting_recipe', 'recipes': [], 'x': 0, 'y': 0}").contains("non-empty 'recipes'"));
        assertTrue(rejection("{'type': 'crafting_recipe', 'x': 0, 'y': 0}").contains("'recipe'"));
    }

    @Test
    void cookingGridsAre54x28AndRoundAfterScaling() {
        CookingRecipeElement cooking = parse("{'type': 'cooking_recipe', 'recipe': 'a', 'x': 100, 'y': 100, 'scale': 1.5}");
        // 54x28 scaled by 1.5 is 81x42. 81/2 = 40 and 42/2 = 21 give 60,79.
        assertEquals(List.of(60, 79, 81, 42), List.of(cooking.getX(), cooking.getY(), cooking.getWidth(), cooking.getHeight()));
        CyclingCookingRecipeElement cycling = parse("{'type': 'cycling_cooking_recipe', 'recipes': ['a'], 'cycle_time': 60, 'x': 27, 'y': 14}");
        // A 54x28 grid centred at 27,14 starts at 0,0, the same layout the renderer test draws.
        assertEquals(List.of(0, 0, 60), List.of(cycling.getX(), cycling.getY(), cycling.getCycleTime()));
        assertTrue(rejection("{'type': 'cycling_cooking_recipe', 'recipes': ['a', 'B C'], 'x': 0, 'y': 0}").contains("at index 1"));
    }
}
