// Stand-in for Minecraft 1.21.1's Ingredient (net.minecraft.recipe.Ingredient, intermediary
// class_1856): the stacks that fit one recipe slot; with none it is the empty ingredient.
package net.minecraft;

import java.util.Arrays;

public final class class_1856 {
    public static final class_1856 EMPTY = new class_1856(new class_1799[0]);

    private final class_1799[] matchingStacks;

    private class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static class_1856 ofItems(class_1935... items) {
        return new class_1856(Arrays.stream(items).map(class_1799::new).toArray(class_1799[]::new));
    }

    public boolean method_8103() { return matchingStacks.length == 0; }

    public class_1799[] method_8105() { return matchingStacks; }
}
