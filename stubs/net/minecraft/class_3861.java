// Stand-in for Minecraft 1.21.1's SmeltingRecipe (net.minecraft.recipe.SmeltingRecipe, intermediary class_3861):
// a smelting (furnace) recipe.
package net.minecraft;

public class class_3861 extends class_1874 {
    public class_3861(class_1856 ingredient, class_1799 result, int cookingTime) {
        super(ingredient, result, cookingTime);
    }
}
