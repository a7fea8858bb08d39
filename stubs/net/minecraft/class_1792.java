// Stand-in for Minecraft 1.21.1's Item (net.minecraft.item.Item, intermediary class_1792) with its
// Settings and TooltipContext: the use, use-on-entity and tooltip hooks with their plain defaults.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    /** The default use does nothing and lets the use go on. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** A plain item adds no tooltip lines below its name. */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    @Override
    public class_1792 method_8389() { return this; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
    }

    public interface class_9635 {
    }
}
