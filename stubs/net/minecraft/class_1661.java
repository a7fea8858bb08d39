// Stand-in for Minecraft 1.21.1's PlayerInventory (net.minecraft.entity.player.PlayerInventory,
// intermediary class_1661): 36 main slots (0-8 the hotbar), 4 armour slots and the off hand at 40;
// marking it dirty does nothing, as nothing saves it.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public static final int OFF_HAND_SLOT = 40;

    public int field_7545;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 getStack(int slot) { return stacks[slot]; }

    public void setStack(int slot, class_1799 stack) { stacks[slot] = stack; }

    public void method_5431() {}
}
