/*
 * Gathers item stacks from an element's explicit item ids and, when set, its tag, then shows one
 * of them at a time, switching by the render tick. The list is rebuilt on every call and
 * deduplicated by item in first-seen order, so explicit ids come before tag members. An optional
 * slot background is scaled under the item, and when the cursor is over the item area the shown
 * stack goes to hoverConsumer.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CyclingItemElement;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class CyclingItemElementRenderer implements GuideElementRenderer<CyclingItemElement> {
   private static final class_2960 SLOT_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/slot.png");

   public void render(class_332 context, CyclingItemElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
      List<class_1799> stacks = new ArrayList<>();
      Set<class_1792> seenItems = new LinkedHashSet<>();

      for(class_2960 id : element.getItems()) {
         class_1792 item = class_7923.field_41178.method_10223(id);
         // Set.add returns false for an item already seen, so a repeated id yields one stack;
         // entries equal to class_1802.field_8162 are never added.
         if (item != class_1802.field_8162 && seenItems.add(item)) {
            stacks.add(new class_1799(item));
         }
      }

      if (element.getTag() != null) {
         class_2960 tagId = element.getTag();
         // The size is taken before the item-tag pass, so the fallback also runs when the tag only
         // matches items the explicit ids already added.
         int beforeSize = seenItems.size();
         class_6862<class_1792> itemTag = class_6862.method_40092(class_7924.field_41197, tagId);
         class_7923.field_41178.method_40286(itemTag).forEach((entry) -> {
            class_1792 item = entry.comp_349();
            if (item != class_1802.field_8162 && seenItems.add(item)) {
               stacks.add(new class_1799(item));
            }

         });
         // No items matched the tag as an item tag, so fall back to a block tag
         if (seenItems.size() == beforeSize) {
            class_6862<class_2248> blockTag = class_6862.method_40092(class_7924.field_41254, tagId);
            class_7923.field_41175.method_40286(blockTag).forEach((entry) -> {
               class_2248 block = entry.comp_349();
               class_1792 item = block.method_8389();
               if (item != class_1802.field_8162 && seenItems.add(item)) {
                  stacks.add(new class_1799(item));
               }

            });
         }
      }

      if (!stacks.isEmpty()) {
         // The index advances every getCycleTime ticks and wraps at the stack count, as in the
         // cycling image renderer.
         int index = tick / element.getCycleTime() % stacks.size();
         class_1799 stack = stacks.get(index);
         int x = originX + element.getX();
         int y = originY + element.getY();
         int itemX = x;
         int itemY = y;
         int itemWidth = element.getWidth();
         int itemHeight = element.getHeight();
         if (element.isSlotted()) {
            // The slot texture is 18 by 18, so these factors stretch it to the element size; a 36
            // by 36 element gives 2.0, an item inset of round(1 * 2) = 2 and an item area of
            // round(16 * 2) = 32.
            float slotScaleX = element.getWidth() / 18.0F;
            float slotScaleY = element.getHeight() / 18.0F;
            context.method_51448().method_22903();
            // The slot is drawn at depth 100 and the item at 150, so the item lies in front of the
            // slot; push and pop keep the scaling from reaching later draws.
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
         context.method_51448().method_46416(itemX, itemY, 150.0F);
         float scaleX = itemWidth / 16.0F;
         float scaleY = itemHeight / 16.0F;
         context.method_51448().method_22905(scaleX, scaleY, 1.0F);
         context.method_51427(stack, 0, 0);
         context.method_51431(class_310.method_1551().field_1772, stack, 0, 0);
         context.method_51448().method_22909();
         // Bounds are inclusive on both ends and cover the inset item area, not the slot border.
         if (hoverConsumer != null && mouseX >= itemX && mouseX <= itemX + itemWidth && mouseY >= itemY && mouseY <= itemY + itemHeight) {
            hoverConsumer.accept(stack);
         }

      }
   }
}
