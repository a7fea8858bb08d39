/*
 * Draws a crafting recipe on a 2x2 or 3x3 grid, choosing one recipe id from the element's list
 * according to the tick so the grid steps through several recipes. render picks the id, finds the
 * recipe, draws the grid texture scaled to the element, lays out ingredients by shaped width or in
 * reading order, and draws the result in a fixed cell. renderIngredient and renderScaledItem place
 * each stack and pass the hovered one to hoverConsumer. Every ingredient shows its first matching
 * stack, so only the recipe changes over time.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.List;
import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCraftingRecipeElement;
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

public class CyclingCraftingRecipeElementRenderer implements GuideElementRenderer<CyclingCraftingRecipeElement> {
    private static final class_2960 GRID_3X3_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/crafting_grid_3x3.png");
    private static final class_2960 GRID_2X2_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/crafting_grid_2x2.png");

    @Override
    public void render(class_332 context, CyclingCraftingRecipeElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
        var client = class_310.method_1551();
        if (client.field_1687 == null) return;

        List<class_2960> recipeIds = element.getRecipeIds();
        // Returning on an empty list keeps the modulo below from dividing by zero.
        if (recipeIds.isEmpty()) return;

        // A cycle time below 1 is clamped to 1, which means one recipe per tick. With cycleTime 60
        // and two ids, tick 130 gives 130 / 60 = 2 and 2 % 2 = 0, the first id.
        int cycleTime = Math.max(1, element.getCycleTime());
        int index = (tick / cycleTime) % recipeIds.size();
        class_2960 recipeId = recipeIds.get(index);

        class_8786<?> recipeEntry = client.field_1687.method_8433().method_8130(recipeId).orElse(null);
        // An unknown id, or one that is not a class_3955, leaves the element blank for its turn
        // rather than skipping ahead.
        if (recipeEntry == null || !(recipeEntry.comp_1933() instanceof class_3955 recipe)) return;

        int x = originX + element.getX();
        int y = originY + element.getY();

        boolean use2x2 = element.is2x2();
        // The texture sizes are 64x36 for 2x2 and 85x54 for 3x3; an element 170 by 108 on the 3x3
        // grid gives sx = sy = 2.0.
        int texW = use2x2 ? 64 : 85;
        int texH = use2x2 ? 36 : 54;
        float sx = element.getWidth() / (float) texW;
        float sy = element.getHeight() / (float) texH;

        // The transform is restored after the blit, so ingredient and result cells are placed with
        // scaled coordinates instead of inheriting this scale.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 100.0f);
        context.method_51448().method_22905(sx, sy, 1.0f);
        class_2960 tex = use2x2 ? GRID_2X2_TEXTURE : GRID_3X3_TEXTURE;
        context.method_25290(tex, 0, 0, 0.0f, 0.0f, texW, texH, texW, texH);
        context.method_51448().method_22909();

        class_2371<class_1856> ingredients = recipe.method_8117();
        // Shaped ingredients are indexed row by row at the recipe's own width, so a 2x1 recipe
        // fills cells (0,0) and (1,0). Indices past the list and slots where method_8103 is true
        // are skipped.
        if (recipe instanceof class_1869 shaped) {
            int w = shaped.method_8150();
            int h = shaped.method_8158();
            for (int row = 0; row < h; ++row) {
                for (int col = 0; col < w; ++col) {
                    int ingredientIndex = row * w + col;
                    if (ingredientIndex >= ingredients.size() || ingredients.get(ingredientIndex).method_8103()) continue;
                    this.renderIngredient(context, ingredients.get(ingredientIndex), x, y, col, row, sx, sy, mouseX, mouseY, hoverConsumer);
                }
            }
        } else {
            // Other recipes go to column i % cols and row i / cols; on the 2x2 grid the third
            // ingredient (i = 2) lands at column 0, row 1.
            int cols = use2x2 ? 2 : 3;
            for (int i = 0; i < ingredients.size(); ++i) {
                if (ingredients.get(i).method_8103()) continue;
                this.renderIngredient(context, ingredients.get(i), x, y, i % cols, i / cols, sx, sy, mouseX, mouseY, hoverConsumer);
            }
        }

        // The result offsets, in texture pixels, are (46,10) for 2x2 and (65,19) for 3x3; at sx =
        // sy = 2.0 on 2x2 the result sits at x + 92, y + 20.
        int outX = use2x2 ? 46 : 65;
        int outY = use2x2 ? 10 : 19;
        int outW = Math.round(16.0f * sx);
        int outH = Math.round(16.0f * sy);
        this.renderScaledItem(context, client.field_1772, recipe.method_8110(client.field_1687.method_30349()), x + Math.round(outX * sx), y + Math.round(outY * sy), outW, outH, mouseX, mouseY, hoverConsumer);
    }

    private void renderIngredient(class_332 context, class_1856 ingredient, int originX, int originY, int col, int row, float sx, float sy, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        class_1799[] stacks = ingredient.method_8105();
        if (stacks.length == 0) return;
        // Only the first matching stack is shown, with no time-based alternation.
        class_1799 stack = stacks[0];
        // Integer cell math scaled by sx: at column 1 with sx = 2.0, round((1 * 18 + 1) * 2) = 38.
        int ingredientX = originX + Math.round((col * 18 + 1) * sx);
        int ingredientY = originY + Math.round((row * 18 + 1) * sy);
        int scaledW = Math.round(16.0f * sx);
        int scaledH = Math.round(16.0f * sy);
        this.renderScaledItem(context, class_310.method_1551().field_1772, stack, ingredientX, ingredientY, scaledW, scaledH, mouseX, mouseY, hoverConsumer);
    }

    /**
     * Draws at depth 150, above the grid at depth 100, scaling the 16x16 item drawing to width by
     * height. The local sx and sy here are item scales, not the grid scales of the caller. The
     * hover test uses the unscaled box with inclusive edges.
     */
    private void renderScaledItem(class_332 context, class_327 textRenderer, class_1799 stack, int x, int y, int width, int height, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 150.0f);
        float sx = width / 16.0f;
        float sy = height / 16.0f;
        context.method_51448().method_22905(sx, sy, 1.0f);
        context.method_51427(stack, 0, 0);
        context.method_51431(textRenderer, stack, 0, 0);
        context.method_51448().method_22909();
        if (hoverConsumer != null && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            hoverConsumer.accept(stack);
        }
    }
}
