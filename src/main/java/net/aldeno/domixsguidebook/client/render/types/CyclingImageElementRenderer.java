/*
 * Draws one texture from an element's image list, chosen by the render tick so the element cycles
 * through its images. The texture is scaled by the element's scale and centred on the element's
 * position relative to the origin.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CyclingImageElement;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

public class CyclingImageElementRenderer implements GuideElementRenderer<CyclingImageElement> {
   public void render(class_332 context, CyclingImageElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
      if (!element.getImages().isEmpty()) {
         // Each image stays for getCycleTime ticks and the list wraps: with a cycle time of 20 and
         // three images, tick 45 gives 45 / 20 = 2 and 2 % 3 = 2, the third image.
         int index = tick / element.getCycleTime() % element.getImages().size();
         class_2960 tex = element.getImages().get(index);
         int baseWidth = element.getWidth(index);
         int baseHeight = element.getHeight(index);
         int renderWidth = Math.round(baseWidth * element.getScale());
         int renderHeight = Math.round(baseHeight * element.getScale());
         int x = originX + element.getX() - renderWidth / 2;
         int y = originY + element.getY() - renderHeight / 2;
         context.method_25293(tex, x, y, renderWidth, renderHeight, 0.0F, 0.0F, baseWidth, baseHeight, baseWidth, baseHeight);
      }
   }
}
