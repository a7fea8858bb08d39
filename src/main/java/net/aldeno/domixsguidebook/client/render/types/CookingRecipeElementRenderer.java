/*
 * Draws one furnace-style recipe, looked up by the element's recipe id, as a 54x28 grid texture
 * stretched to the element's size, with the first ingredient on the left and the result on the
 * right. render finds the recipe, draws the background, then passes each stack to renderIngredient
 * or renderScaledItem, which place a 16x16 item cell scaled by the same sx and sy as the grid. The
 * stack under the mouse is passed to hoverConsumer. Hovering the flame area draws a tooltip with
 * the cooking time and a source label chosen by recipe type.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CookingRecipeElement;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1874;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3859;
import net.minecraft.class_3862;
import net.minecraft.class_3920;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;

public class CookingRecipeElementRenderer implements GuideElementRenderer<CookingRecipeElement> {

    private static final class_2960 FURNACE_GRID_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/furnace_grid.png");

    @Override
    public void render(class_332 context, CookingRecipeElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
        var client = class_310.method_1551();
        // Nothing is drawn while field_1687 is null, because the recipe lookup below goes through
        // it.
        if (client.field_1687 == null) return;

        class_8786<?> recipeEntry = client.field_1687.method_8433().method_8130(element.getRecipeId()).orElse(null);
        // An unknown id, or a recipe that is not a class_1874, draws nothing, so a wrong id fails
        // without any visible sign.
        if (recipeEntry == null || !(recipeEntry.comp_1933() instanceof class_1874 recipe)) return;

        int x = originX + element.getX();
        int y = originY + element.getY();
        // The scale factors map the 54x28 texture onto the element; an element 108 wide and 56
        // tall gives sx = sy = 2.0. Every later offset is a texture-pixel offset multiplied by
        // these factors.
        float sx = element.getWidth() / 54.0f;
        float sy = element.getHeight() / 28.0f;

        // The transform is saved before the translate and scale and restored after the blit, so
        // the scale affects only the texture; items are placed below using their own pre-scaled
        // coordinates.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 100.0f);
        context.method_51448().method_22905(sx, sy, 1.0f);
        context.method_25290(FURNACE_GRID_TEXTURE, 0, 0, 0.0f, 0.0f, 54, 28, 54, 28);
        context.method_51448().method_22909();

        // Only the first ingredient is shown, and an empty ingredient list leaves the input slot
        // blank.
        if (!recipe.method_8117().isEmpty()) {
            this.renderIngredient(context, recipe.method_8117().getFirst(), x, y, sx, sy, tick, mouseX, mouseY, hoverConsumer);
        }

        int outW = Math.round(16.0f * sx);
        int outH = Math.round(16.0f * sy);
        // The result cell sits 37 texture pixels in and 1 down; with sx = sy = 2.0 it lands at x +
        // 74, y + 2 and is 32 pixels square.
        int outX = x + Math.round(37.0f * sx);
        int outY = y + Math.round(1.0f * sy);
        this.renderScaledItem(context, client.field_1772, recipe.method_8110(client.field_1687.method_30349()), outX, outY, outW, outH, mouseX, mouseY, hoverConsumer);

        // Hovering the flame area of the grid shows the cooking time and source
        int flameX = x + Math.round(23.0f * sx);
        int flameY = y + Math.round(16.0f * sy);
        int flameW = Math.round(8.0f * sx);
        int flameH = Math.round(12.0f * sy);
        // The bounds test is inclusive on both edges, so the hot area is one pixel wider and
        // taller than flameW by flameH.
        if (mouseX >= flameX && mouseX <= flameX + flameW && mouseY >= flameY && mouseY <= flameY + flameH) {
            // The cooking time is divided by 20 with integer division, so 200 shows as 10 and 190
            // shows as 9.
            class_2561 tooltip = class_2561.method_43469("guide.recipe.cooking_time_with_source", class_2561.method_43471("guide.recipe.cooking_time_label").method_27692(class_124.field_1065), class_2561.method_43469("guide.recipe.cooking_duration_seconds", recipe.method_8167() / 20).method_27692(class_124.field_1054), class_2561.method_43471(this.getCookingSourceTranslationKey(recipe)).method_27692(class_124.field_1080));
            context.method_51438(client.field_1772, tooltip, mouseX, mouseY);
        }
    }

    /**
     * The checks run in order, and any class_1874 that matches none of the three subtypes falls
     * back to the furnace key.
     */
    private String getCookingSourceTranslationKey(class_1874 recipe) {
        if (recipe instanceof class_3862) return "guide.recipe.source.smoker";
        if (recipe instanceof class_3859) return "guide.recipe.source.blast_furnace";
        if (recipe instanceof class_3920) return "guide.recipe.source.campfire";
        return "guide.recipe.source.furnace";
    }

    private void renderIngredient(class_332 context, class_1856 ingredient, int originX, int originY, float sx, float sy, int tick, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        class_1799[] matchingStacks = ingredient.method_8105();
        if (matchingStacks.length == 0) return;
        // Switch to the next matching stack every 40 ticks
        int stackIndex = (tick / 40) % matchingStacks.length;
        // The index wraps over the matching stacks. At tick 100 with three stacks, 100 / 40 = 2
        // and 2 % 3 = 2, so the third stack is shown. The early return above keeps the modulo from
        // dividing by zero.
        class_1799 stack = matchingStacks[stackIndex];
        int ingredientX = originX + Math.round(1.0f * sx);
        int ingredientY = originY + Math.round(1.0f * sy);
        int scaledW = Math.round(16.0f * sx);
        int scaledH = Math.round(16.0f * sy);
        this.renderScaledItem(context, class_310.method_1551().field_1772, stack, ingredientX, ingredientY, scaledW, scaledH, mouseX, mouseY, hoverConsumer);
    }

    /**
     * Scales the 16x16 item drawing into a width by height box at depth 150, above the grid drawn
     * at depth 100, then makes a second method_51431 call in the same scaled space. The hover test
     * uses the unscaled box with inclusive edges and is skipped when hoverConsumer is null.
     */
    private void renderScaledItem(class_332 context, class_327 textRenderer, class_1799 stack, int x, int y, int width, int height, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 150.0f);
        float scaleX = width / 16.0f;
        float scaleY = height / 16.0f;
        context.method_51448().method_22905(scaleX, scaleY, 1.0f);
        context.method_51427(stack, 0, 0);
        context.method_51431(textRenderer, stack, 0, 0);
        context.method_51448().method_22909();
        if (hoverConsumer != null && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            hoverConsumer.accept(stack);
        }
    }
}
