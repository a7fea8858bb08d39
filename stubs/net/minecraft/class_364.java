// Stand-in for Minecraft 1.21.1's Element (net.minecraft.client.gui.Element, intermediary class_364):
// something on a screen that takes focus, clicks, typed characters and keys.
package net.minecraft;

public interface class_364 {
    void method_25365(boolean focused);

    boolean method_25370();

    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25400(char chr, int modifiers) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean method_25405(double mouseX, double mouseY) { return false; }
}
