// Stand-in for Minecraft 1.21.1's AbstractCookingRecipe (net.minecraft.recipe.AbstractCookingRecipe,
// intermediary class_1874): one ingredient cooked into a result over a cooking time in ticks.
package net.minecraft;

public abstract class class_1874 implements class_1860<Object> {
    private final class_1856 ingredient;
    private final class_1799 result;
    private final int cookingTime;

    protected class_1874(class_1856 ingredient, class_1799 result, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result;
        this.cookingTime = cookingTime;
    }

    public int method_8167() { return cookingTime; }

    @Override public class_2371<class_1856> method_8117() { return class_2371.of(ingredient); }

    @Override public class_1799 method_8110(class_7225.class_7874 registriesLookup) { return result.method_7972(); }
}
