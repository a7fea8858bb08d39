// Stand-in for Minecraft 1.21.1's RecipeManager (net.minecraft.recipe.RecipeManager, intermediary
// class_1863): the loaded recipes by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new HashMap<>();

    public void add(class_2960 id, class_1860<?> recipe) {
        recipes.put(id, new class_8786<>(id, recipe));
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
