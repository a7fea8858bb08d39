/*
 * Toast that announces a newly found guide entry. It draws the category's toast texture, tinted
 * with the category's colour when one is set, then a formatted translated title. It asks to be
 * hidden once startTime reaches 5000.
 */
package net.aldeno.domixsguidebook.client.toast;

import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

@Environment(EnvType.CLIENT)
public class GuideDiscoveryToast implements class_368 {
   private final GuidebookLoader.CategoryData categoryData;
   private final class_2561 titleText;

   public GuideDiscoveryToast(GuidebookLoader.CategoryData categoryData) {
      this.categoryData = categoryData;
      this.titleText = class_2561.method_43471("guide.toast.new_entry").method_27692(class_124.field_1067);
   }

   public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
      if (this.categoryData.tint() != null) {
         int color = this.categoryData.tint();
         // The tint is packed RGB; 0x3366FF gives r = 0x33 / 255 = 0.2, g = 0x66 / 255 = 0.4 and b
         // = 1.0, with alpha fixed at 1.
         float r = (color >> 16 & 255) / 255.0F;
         float g = (color >> 8 & 255) / 255.0F;
         float b = (color & 255) / 255.0F;
         context.method_51422(r, g, b, 1.0F);
      } else {
         context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
      }

      context.method_25290(this.categoryData.toastTexture(), 0, 0, 0.0F, 0.0F, this.method_29049(), this.method_29050(), this.method_29049(), this.method_29050());
      // Reset after the background so the title text and later draws are not tinted.
      context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
      class_327 textRenderer = manager.method_1995().field_1772;
      context.method_51439(textRenderer, this.titleText, 30, 13, 0, false);
      return startTime >= 5000L ? class_369.field_2209 : class_369.field_2210;
   }
}
