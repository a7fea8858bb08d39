// Stand-in for Minecraft 1.21.1's BlastingRecipe (net.minecraft.recipe.BlastingRecipe, intermediary class_3859):
// a blasting (blast furnace) recipe.
package net.minecraft;

public class class_3859 extends class_1874 {
    public class_3859(class_1856 ingredient, class_1799 result, int cookingTime) {
        super(ingredient, result, cookingTime);
    }
}
