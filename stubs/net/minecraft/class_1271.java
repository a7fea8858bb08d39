// Stand-in for Minecraft 1.21.1's TypedActionResult (net.minecraft.util.TypedActionResult,
// intermediary class_1271): an action result with the stack it leaves in the hand.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
    public static <T> class_1271<T> method_22427(T data) { return new class_1271<>(class_1269.field_5812, data); }

    public static <T> class_1271<T> method_22428(T data) { return new class_1271<>(class_1269.field_21466, data); }

    public static <T> class_1271<T> pass(T data) { return new class_1271<>(class_1269.field_5811, data); }
}
