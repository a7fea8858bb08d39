// Stand-in for Minecraft 1.21.1's ClickableWidget (net.minecraft.client.gui.widget.ClickableWidget,
// intermediary class_339): a box with a message that is drawn while visible, knows whether the mouse
// is over it, and takes left clicks inside it (down sound, then onClick).
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    private final int x;
    private final int y;
    public int field_22758;
    public int field_22759;
    public boolean field_22764 = true;
    private final class_2561 message;
    private boolean hovered;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public class_2561 method_25369() { return message; }

    public boolean method_49606() { return hovered; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** Widgets make no sound of their own here; a widget that has one overrides this. */
    public void method_25354(class_1144 soundManager) {
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25354(class_310.method_1551().method_1483());
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override public void method_25365(boolean focused) { this.focused = focused; }

    @Override public boolean method_25370() { return focused; }
}
