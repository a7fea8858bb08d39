// Stand-in for Minecraft 1.21.1's ShapedRecipe (net.minecraft.recipe.ShapedRecipe, intermediary
// class_1869): width x height ingredients, row by row (an empty ingredient leaves its cell blank).
package net.minecraft;

public class class_1869 implements class_3955 {
    private final int width;
    private final int height;
    private final class_2371<class_1856> ingredients;
    private final class_1799 result;

    public class_1869(int width, int height, class_2371<class_1856> ingredients, class_1799 result) {
        if (ingredients.size() != width * height) throw new IllegalArgumentException("A shaped recipe needs width x height ingredients");
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public int method_8150() { return width; }

    public int method_8158() { return height; }

    @Override public class_2371<class_1856> method_8117() { return ingredients; }

    @Override public class_1799 method_8110(class_7225.class_7874 registriesLookup) { return result.method_7972(); }
}
