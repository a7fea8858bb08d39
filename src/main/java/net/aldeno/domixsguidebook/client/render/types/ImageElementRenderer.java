/*
 * Draws an element's whole texture at its position relative to the origin without scaling: drawn
 * size, region size and texture size all use the element's width and height, so the texture maps
 * one to one onto that area.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.ImageElement;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

public class ImageElementRenderer implements GuideElementRenderer<ImageElement> {
   public void render(class_332 context, ImageElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
      class_2960 tex = element.getTexture();
      int x = originX + element.getX();
      int y = originY + element.getY();
      context.method_25290(tex, x, y, 0.0F, 0.0F, element.getWidth(), element.getHeight(), element.getWidth(), element.getHeight());
   }
}
