// Stand-in for Minecraft 1.21.1's OrderedText (net.minecraft.text.OrderedText, intermediary class_5481):
// one laid-out line of text.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = () -> "";

    String asString();
}
