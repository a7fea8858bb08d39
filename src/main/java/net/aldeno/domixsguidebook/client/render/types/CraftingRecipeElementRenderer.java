/*
 * Draws a crafting recipe on a 2x2 or 3x3 grid texture chosen by the element and stretched to the
 * element's size, with ingredients in 18-pixel cells and the result in a fixed cell to the right.
 * render finds the recipe through the client's level and draws the background. It then places
 * ingredients through renderIngredient and the result through renderScaledItem, which passes the
 * hovered stack to hoverConsumer. Shaped recipes are laid out by their own width and height; all
 * other recipes fill the grid in reading order.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CraftingRecipeElement;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1869;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3955;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;

public class CraftingRecipeElementRenderer implements GuideElementRenderer<CraftingRecipeElement> {

    private static final class_2960 GRID_3X3_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/crafting_grid_3x3.png");
    private static final class_2960 GRID_2X2_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/crafting_grid_2x2.png");

    @Override
    public void render(class_332 context, CraftingRecipeElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
        var client = class_310.method_1551();
        // With no level in field_1687 there is no recipe lookup, so nothing is drawn.
        if (client.field_1687 == null) return;

        class_8786<?> recipeEntry = client.field_1687.method_8433().method_8130(element.getRecipeId()).orElse(null);
        // An unknown id, or a recipe that is not a class_3955, draws nothing at all.
        if (recipeEntry == null || !(recipeEntry.comp_1933() instanceof class_3955 recipe)) return;

        int x = originX + element.getX();
        int y = originY + element.getY();
        boolean use2x2 = element.is2x2();
        // The texture sizes are 64x36 for the 2x2 grid and 85x54 for the 3x3 grid; an element 170
        // wide on the 3x3 grid gives sx = 2.0.
        int texW = use2x2 ? 64 : 85;
        int texH = use2x2 ? 36 : 54;
        float sx = element.getWidth() / (float) texW;
        float sy = element.getHeight() / (float) texH;
        // The saved transform is restored right after the blit, so items are not drawn under the
        // grid scale; they get scaled positions and sizes of their own.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 100.0f);
        context.method_51448().method_22905(sx, sy, 1.0f);
        context.method_25290(use2x2 ? GRID_2X2_TEXTURE : GRID_3X3_TEXTURE, 0, 0, 0.0f, 0.0f, texW, texH, texW, texH);
        context.method_51448().method_22909();

        class_2371<class_1856> ingredients = recipe.method_8117();
        // Shaped ingredients are stored row by row at their own width, so a 2-wide recipe fills
        // only the left two columns of a 3x3 grid. Indices past the end of the list and slots
        // where method_8103 is true are skipped.
        if (recipe instanceof class_1869 shapedRecipe) {
            int w = shapedRecipe.method_8150();
            int h = shapedRecipe.method_8158();
            for (int row = 0; row < h; ++row) {
                for (int col = 0; col < w; ++col) {
                    int index = row * w + col;
                    if (index >= ingredients.size() || ingredients.get(index).method_8103()) continue;
                    this.renderIngredient(context, ingredients.get(index), x, y, col, row, sx, sy, tick, mouseX, mouseY, hoverConsumer);
                }
            }
        } else {
            // Ingredient i goes to column i % cols and row i / cols; on the 3x3 grid the fifth
            // ingredient (i = 4) lands at column 1, row 1.
            int cols = use2x2 ? 2 : 3;
            for (int i = 0; i < ingredients.size(); ++i) {
                if (ingredients.get(i).method_8103()) continue;
                this.renderIngredient(context, ingredients.get(i), x, y, i % cols, i / cols, sx, sy, tick, mouseX, mouseY, hoverConsumer);
            }
        }

        // The result offsets, in texture pixels, are (46,10) on the 2x2 grid and (65,19) on the
        // 3x3 grid; at sx = sy = 2.0 the 3x3 result sits at x + 130, y + 38.
        int outX = use2x2 ? 46 : 65;
        int outY = use2x2 ? 10 : 19;
        int outW = Math.round(16.0f * sx);
        int outH = Math.round(16.0f * sy);
        this.renderScaledItem(context, client.field_1772, recipe.method_8110(client.field_1687.method_30349()), x + Math.round(outX * sx), y + Math.round(outY * sy), outW, outH, mouseX, mouseY, hoverConsumer);
    }

    private void renderIngredient(class_332 context, class_1856 ingredient, int originX, int originY, int col, int row, float sx, float sy, int tick, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        class_1799[] matchingStacks = ingredient.method_8105();
        if (matchingStacks.length == 0) return;
        // Switch to the next matching stack every 40 ticks
        int stackIndex = (tick / 40) % matchingStacks.length;
        // At tick 100 with three matching stacks, (100 / 40) % 3 = 2, so the third stack is shown.
        // The empty check above keeps the modulo from dividing by zero.
        class_1799 stack = matchingStacks[stackIndex];
        // Cells are 18 texture pixels apart with a 1-pixel inset; column 2 at sx = 2.0 gives
        // round((2 * 18 + 1) * 2) = 74.
        int ingredientX = originX + Math.round((col * 18.0f + 1.0f) * sx);
        int ingredientY = originY + Math.round((row * 18.0f + 1.0f) * sy);
        int scaledW = Math.round(16.0f * sx);
        int scaledH = Math.round(16.0f * sy);
        this.renderScaledItem(context, class_310.method_1551().field_1772, stack, ingredientX, ingredientY, scaledW, scaledH, mouseX, mouseY, hoverConsumer);
    }

    /**
     * Draws the item at depth 150, above the grid at depth 100, scaled from 16x16 to the given
     * box. The inclusive hover box is checked in screen pixels after the transform has been
     * restored.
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
