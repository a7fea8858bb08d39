/*
 * Draws a single item given by registry id at an element's position relative to the origin,
 * optionally on a slot background stretched to the element size. When the cursor is over the item,
 * the stack is passed to hoverConsumer. Layout and hover rules match the cycling item renderer,
 * without the per-tick selection.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.ItemElement;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ItemElementRenderer implements GuideElementRenderer<ItemElement> {
   private static final class_2960 SLOT_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/slot.png");

   public void render(class_332 context, ItemElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
      class_1792 item = class_7923.field_41178.method_10223(element.getItem());
      if (item != null) {
         class_1799 stack = new class_1799(item);
         int x = originX + element.getX();
         int y = originY + element.getY();
         int itemX = x;
         int itemY = y;
         int itemWidth = element.getWidth();
         int itemHeight = element.getHeight();
         if (element.isSlotted()) {
            // For a 27 by 27 element the factor is 1.5, so the item is inset by round(1.5) = 2
            // pixels and sized round(24.0) = 24, while the slot fills all 27.
            float slotScaleX = element.getWidth() / 18.0F;
            float slotScaleY = element.getHeight() / 18.0F;
            context.method_51448().method_22903();
            context.method_51448().method_46416(x, y, 100.0F);
            context.method_51448().method_22905(slotScaleX, slotScaleY, 1.0F);
            context.method_25290(SLOT_TEXTURE, 0, 0, 0.0F, 0.0F, 18, 18, 18, 18);
            context.method_51448().method_22909();
            itemX = x + Math.round(1.0F * slotScaleX);
            itemY = y + Math.round(1.0F * slotScaleY);
            itemWidth = Math.round(16.0F * slotScaleX);
            itemHeight = Math.round(16.0F * slotScaleY);
         }

         context.method_51448().method_22903();
         // Depth 150 keeps the item in front of the slot drawn at depth 100.
         context.method_51448().method_46416(itemX, itemY, 150.0F);
         float scaleX = itemWidth / 16.0F;
         float scaleY = itemHeight / 16.0F;
         context.method_51448().method_22905(scaleX, scaleY, 1.0F);
         context.method_51427(stack, 0, 0);
         context.method_51431(class_310.method_1551().field_1772, stack, 0, 0);
         context.method_51448().method_22909();
         // Uses the inset item area, inclusive on both edges, so the slot border alone does not
         // trigger the hover.
         if (hoverConsumer != null && mouseX >= itemX && mouseX <= itemX + itemWidth && mouseY >= itemY && mouseY <= itemY + itemHeight) {
            hoverConsumer.accept(stack);
         }

      }
   }
}
