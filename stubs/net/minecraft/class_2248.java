// Stand-in for Minecraft 1.21.1's Block (net.minecraft.block.Block, intermediary class_2248): its item
// form is the item registered under the block's id, or air.
package net.minecraft;

public class class_2248 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this));
    }
}
