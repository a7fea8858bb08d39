// Stand-in for Minecraft 1.21.1's Recipe (net.minecraft.recipe.Recipe, intermediary class_1860): its
// ingredients and its result. The type parameter stands for the recipe's input kind.
package net.minecraft;

public interface class_1860<T> {
    class_2371<class_1856> method_8117();

    class_1799 method_8110(class_7225.class_7874 registriesLookup);
}
