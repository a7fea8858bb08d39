// Stand-in for Minecraft 1.21.1's TextFieldWidget (net.minecraft.client.gui.widget.TextFieldWidget,
// intermediary class_342): a one-line text box with a cursor. While focused it takes typed characters
// up to its maximum length at the cursor, backspace, and the left and right arrows, and tells its
// listener of every change.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int cursor;
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private int editableColor = 0xE0E0E0;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
        changed();
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            cursor = Math.min(cursor, maxLength);
            changed();
        }
    }

    public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }

    public void method_1868(int editableColor) { this.editableColor = editableColor; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

    public int method_1881() { return cursor; }

    /**
     * Only the cursor moves here: the shift argument is ignored and no text can be selected,
     * unlike the game, where holding shift extends a selection.
     */
    public void method_1883(int cursor, boolean shiftKeyDown) { this.cursor = Math.clamp(cursor, 0, text.length()); }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !method_25370()) return false;
        if (chr < ' ' || chr == 127) return false;
        if (text.length() < maxLength) {
            text = text.substring(0, cursor) + chr + text.substring(cursor++);
            changed();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22764 || !method_25370()) return false;
        // Only left, right and backspace are handled, unlike the game's text field, which also
        // handles delete, home, end, select all, copy, cut and paste.
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_RIGHT) {
            method_1883(cursor + (keyCode == GLFW.GLFW_KEY_LEFT ? -1 : 1), false);
        } else if (keyCode != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        } else if (cursor > 0) {
            text = text.substring(0, cursor - 1) + text.substring(cursor--);
            changed();
        }
        return true;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) context.method_25296(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1, 0xFFA0A0A0, 0xFFA0A0A0);
        int textX = drawsBackground ? method_46426() + 4 : method_46426();
        int textY = drawsBackground ? method_46427() + (field_22759 - 8) / 2 : method_46427();
        if (text.isEmpty() && !method_25370() && placeholder != null) {
            context.method_51439(textRenderer, placeholder, textX, textY, editableColor, true);
        } else {
            // The "_" mark is always drawn after the last character, whatever the cursor position,
            // unlike the game, which draws its blinking cursor at the cursor.
            context.method_51439(textRenderer, class_2561.method_43470(text + (method_25370() ? "_" : "")), textX, textY, editableColor, true);
        }
    }
}
