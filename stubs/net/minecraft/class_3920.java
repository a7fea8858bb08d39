// Stand-in for Minecraft 1.21.1's CampfireCookingRecipe (net.minecraft.recipe.CampfireCookingRecipe, intermediary class_3920):
// a campfire recipe.
package net.minecraft;

public class class_3920 extends class_1874 {
    public class_3920(class_1856 ingredient, class_1799 result, int cookingTime) {
        super(ingredient, result, cookingTime);
    }
}
