// Stand-in for Minecraft 1.21.1's CraftingRecipe (net.minecraft.recipe.CraftingRecipe, intermediary
// class_3955): a recipe made on a crafting grid.
package net.minecraft;

public interface class_3955 extends class_1860<Object> {
}
