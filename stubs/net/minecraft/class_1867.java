// Stand-in for Minecraft 1.21.1's ShapelessRecipe (net.minecraft.recipe.ShapelessRecipe, intermediary
// class_1867): ingredients in any arrangement.
package net.minecraft;

/**
 * Holds ingredients and result; result gets are copies, unlike Minecraft's.
 */
public class class_1867 implements class_3955 {
    private final class_2371<class_1856> ingredients;
    private final class_1799 result;

    public class_1867(class_2371<class_1856> ingredients, class_1799 result) {
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override public class_2371<class_1856> method_8117() { return ingredients; }

    @Override public class_1799 method_8110(class_7225.class_7874 registriesLookup) { return result.method_7972(); }
}
