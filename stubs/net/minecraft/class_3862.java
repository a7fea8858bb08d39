// Stand-in for Minecraft 1.21.1's SmokingRecipe (net.minecraft.recipe.SmokingRecipe, intermediary class_3862):
// a smoking (smoker) recipe.
package net.minecraft;

public class class_3862 extends class_1874 {
    public class_3862(class_1856 ingredient, class_1799 result, int cookingTime) {
        super(ingredient, result, cookingTime);
    }
}
