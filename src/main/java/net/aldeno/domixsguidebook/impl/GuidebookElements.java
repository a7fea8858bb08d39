/*
 * Registers the built-in guide element types with GuideElementTypeRegistry under the string keys
 * that page JSON names in each element's "type" field. GuidebookLoader.parsePages looks types up
 * by these exact keys, so an element whose type was not registered before entries load is skipped
 * with a warning instead of being parsed.
 */
package net.aldeno.domixsguidebook.impl;

import net.aldeno.domixsguidebook.impl.element.GuideElementTypeRegistry;
import net.aldeno.domixsguidebook.impl.element.types.CookingRecipeElementType;
import net.aldeno.domixsguidebook.impl.element.types.CraftingRecipeElementType;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCookingRecipeElementType;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCraftingRecipeElementType;
import net.aldeno.domixsguidebook.impl.element.types.CyclingImageElementType;
import net.aldeno.domixsguidebook.impl.element.types.CyclingItemElementType;
import net.aldeno.domixsguidebook.impl.element.types.ImageElementType;
import net.aldeno.domixsguidebook.impl.element.types.ItemElementType;

public class GuidebookElements {

    public static void init() {
        // parsePages passes the "type" string to the registry without lowercasing it, so page JSON
        // must spell these keys exactly.
        GuideElementTypeRegistry.register("item", new ItemElementType());
        GuideElementTypeRegistry.register("image", new ImageElementType());
        GuideElementTypeRegistry.register("cycling_item", new CyclingItemElementType());
        GuideElementTypeRegistry.register("cycling_image", new CyclingImageElementType());
        GuideElementTypeRegistry.register("crafting_recipe", new CraftingRecipeElementType());
        GuideElementTypeRegistry.register("cycling_crafting_recipe", new CyclingCraftingRecipeElementType());
        GuideElementTypeRegistry.register("cooking_recipe", new CookingRecipeElementType());
        GuideElementTypeRegistry.register("cycling_cooking_recipe", new CyclingCookingRecipeElementType());
    }
}
