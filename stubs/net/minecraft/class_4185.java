// Stand-in for Minecraft 1.21.1's ButtonWidget (net.minecraft.client.gui.widget.ButtonWidget,
// intermediary class_4185) with its PressAction (class_4241) and NarrationSupplier (class_7841): a
// click runs the press action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = Supplier::get;

    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the message is drawn, at the top left, with no button face, unlike the game, which
        // draws the button and centers the message on it.
        context.method_51439(class_310.method_1551().field_1772, method_25369(), method_46426(), method_46427(), 0xFFFFFF, true);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
