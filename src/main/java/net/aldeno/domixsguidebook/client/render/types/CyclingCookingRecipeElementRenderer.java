/*
 * Draws a furnace-style recipe like the single-recipe cooking renderer, but chooses one recipe id
 * from the element's list according to the tick, so the grid steps through several recipes in
 * turn. render picks the id, finds the recipe, draws the 54x28 grid scaled to the element, and
 * then draws the first ingredient and the result through renderIngredient and renderScaledItem.
 * The hovered stack is passed to hoverConsumer, and hovering the flame area shows the cooking time
 * and source. Unlike the single-recipe renderer, each ingredient always shows its first matching
 * stack instead of cycling.
 */
package net.aldeno.domixsguidebook.client.render.types;

import java.util.List;
import java.util.function.Consumer;

import net.aldeno.domixsguidebook.client.render.GuideElementRenderer;
import net.aldeno.domixsguidebook.impl.element.types.CyclingCookingRecipeElement;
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

public class CyclingCookingRecipeElementRenderer implements GuideElementRenderer<CyclingCookingRecipeElement> {

    private static final class_2960 FURNACE_GRID_TEXTURE = class_2960.method_60655("domixs-guidebook", "textures/gui/guide/recipes/furnace_grid.png");

    @Override
    public void render(class_332 context, CyclingCookingRecipeElement element, int originX, int originY, int mouseX, int mouseY, int tick, @Nullable Consumer<class_1799> hoverConsumer) {
        var client = class_310.method_1551();
        // Nothing is drawn without a level in field_1687, since the recipe lookup goes through it.
        if (client.field_1687 == null) return;

        List<class_2960> recipeIds = element.getRecipeIds();
        // An empty id list draws nothing, and returning here also keeps the modulo below from
        // dividing by zero.
        if (recipeIds.isEmpty()) return;

        // The cycle time is clamped to at least 1 so that a zero or negative value cannot divide
        // by zero. With cycleTime 40 and three ids, tick 130 gives 130 / 40 = 3 and 3 % 3 = 0, so
        // the list wraps back to the first id.
        int cycleTime = Math.max(1, element.getCycleTime());
        int index = (tick / cycleTime) % recipeIds.size();
        class_2960 recipeId = recipeIds.get(index);

        class_8786<?> recipeEntry = client.field_1687.method_8433().method_8130(recipeId).orElse(null);
        // An id that is unknown or not a class_1874 blanks the whole element for its turn; the
        // renderer does not move on to the next id.
        if (recipeEntry == null || !(recipeEntry.comp_1933() instanceof class_1874 recipe)) return;

        int x = originX + element.getX();
        int y = originY + element.getY();
        // Scaling maps the 54x28 texture onto the element, so an element 108 by 56 gives sx = sy =
        // 2.0.
        float sx = element.getWidth() / 54.0f;
        float sy = element.getHeight() / 28.0f;

        // The saved transform is restored after the blit, so only the texture is drawn under this
        // scale.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 100.0f);
        context.method_51448().method_22905(sx, sy, 1.0f);
        context.method_25290(FURNACE_GRID_TEXTURE, 0, 0, 0.0f, 0.0f, 54, 28, 54, 28);
        context.method_51448().method_22909();

        if (!recipe.method_8117().isEmpty()) {
            this.renderIngredient(context, recipe.method_8117().getFirst(), x, y, sx, sy, mouseX, mouseY, hoverConsumer);
        }

        int outW = Math.round(16.0f * sx);
        int outH = Math.round(16.0f * sy);
        // The result cell sits 37 texture pixels in and 1 down, which at sx = 2.0 is x + 74, y +
        // 2.
        int outX = x + Math.round(37.0f * sx);
        int outY = y + Math.round(1.0f * sy);
        this.renderScaledItem(context, client.field_1772, recipe.method_8110(client.field_1687.method_30349()), outX, outY, outW, outH, mouseX, mouseY, hoverConsumer);

        // Hovering the flame area of the grid shows the cooking time and source
        int flameX = x + Math.round(23.0f * sx);
        int flameY = y + Math.round(16.0f * sy);
        int flameW = Math.round(8.0f * sx);
        int flameH = Math.round(12.0f * sy);
        // The flame hit box has inclusive edges on every side.
        if (mouseX >= flameX && mouseX <= flameX + flameW && mouseY >= flameY && mouseY <= flameY + flameH) {
            class_2561 tooltip = class_2561.method_43469(
                    "guide.recipe.cooking_time_with_source",
                    class_2561.method_43471("guide.recipe.cooking_time_label").method_27692(class_124.field_1065),
                    class_2561.method_43469("guide.recipe.cooking_duration_seconds", recipe.method_8167() / 20).method_27692(class_124.field_1054),
                    class_2561.method_43471(this.getCookingSourceTranslationKey(recipe)).method_27692(class_124.field_1080)
            );
            context.method_51438(client.field_1772, tooltip, mouseX, mouseY);
        }
    }

    /**
     * Anything that is not one of the three checked subtypes is labelled as a furnace.
     */
    private String getCookingSourceTranslationKey(class_1874 recipe) {
        if (recipe instanceof class_3862) return "guide.recipe.source.smoker";
        if (recipe instanceof class_3859) return "guide.recipe.source.blast_furnace";
        if (recipe instanceof class_3920) return "guide.recipe.source.campfire";
        return "guide.recipe.source.furnace";
    }

    private void renderIngredient(class_332 context, class_1856 ingredient, int originX, int originY, float sx, float sy, int mouseX, int mouseY, @Nullable Consumer<class_1799> hoverConsumer) {
        class_1799[] matchingStacks = ingredient.method_8105();
        if (matchingStacks.length == 0) return;
        // The first matching stack is always used, so only the recipe cycles here, not the
        // ingredient's alternatives.
        class_1799 stack = matchingStacks[0];
        int ingredientX = originX + Math.round(1.0f * sx);
        int ingredientY = originY + Math.round(1.0f * sy);
        int scaledW = Math.round(16.0f * sx);
        int scaledH = Math.round(16.0f * sy);
        this.renderScaledItem(context, class_310.method_1551().field_1772, stack, ingredientX, ingredientY, scaledW, scaledH, mouseX, mouseY, hoverConsumer);
    }

    /**
     * Draws the stack at depth 150, above the grid at depth 100, scaled from 16x16 into the given
     * box, then makes a second method_51431 call in the same space. The hover test uses the
     * unscaled box, counts its edges as inside, and is skipped when hoverConsumer is null.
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
