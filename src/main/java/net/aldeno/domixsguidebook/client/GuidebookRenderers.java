/*
 * Binds each of the eight element classes to its renderer in GuideElementRendererRegistry, and is
 * called from client initialization. Keys are exact classes, because getRenderer looks up
 * element.getClass(), so a subclass of one of these elements finds no renderer unless it is
 * registered itself.
 */
package net.aldeno.domixsguidebook.client;

import net.aldeno.domixsguidebook.client.render.GuideElementRendererRegistry;
import net.aldeno.domixsguidebook.client.render.types.CookingRecipeElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.CraftingRecipeElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.CyclingCookingRecipeElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.CyclingCraftingRecipeElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.CyclingImageElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.CyclingItemElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.ImageElementRenderer;
import net.aldeno.domixsguidebook.client.render.types.ItemElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CookingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CraftingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCookingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCraftingRecipeElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingImageElement;
import net.aldeno.domixsguidebook.impl.element.types.CyclingItemElement;
import net.aldeno.domixsguidebook.impl.element.types.ImageElement;
import net.aldeno.domixsguidebook.impl.element.types.ItemElement;

public class GuidebookRenderers {

    /**
     * One renderer instance is created per type and then shared by every element of that type,
     * since the registry stores the object itself. Calling init again replaces each entry with a
     * fresh instance because register uses Map.put, and any type left out here makes getRenderer
     * return null for its elements.
     */
    public static void init() {
        GuideElementRendererRegistry.register(ItemElement.class, new ItemElementRenderer());
        GuideElementRendererRegistry.register(ImageElement.class, new ImageElementRenderer());
        GuideElementRendererRegistry.register(CyclingItemElement.class, new CyclingItemElementRenderer());
        GuideElementRendererRegistry.register(CyclingImageElement.class, new CyclingImageElementRenderer());
        GuideElementRendererRegistry.register(CraftingRecipeElement.class, new CraftingRecipeElementRenderer());
        GuideElementRendererRegistry.register(CyclingCraftingRecipeElement.class, new CyclingCraftingRecipeElementRenderer());
        GuideElementRendererRegistry.register(CookingRecipeElement.class, new CookingRecipeElementRenderer());
        GuideElementRendererRegistry.register(CyclingCookingRecipeElement.class, new CyclingCookingRecipeElementRenderer());
    }
}
