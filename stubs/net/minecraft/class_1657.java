// Stand-in for Minecraft 1.21.1's PlayerEntity (net.minecraft.entity.player.PlayerEntity,
// intermediary class_1657): its hands are its inventory's selected slot and the off-hand slot 40.
package net.minecraft;

public class class_1657 extends class_1309 {
    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) {
        super(null, world);
    }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6047() { return inventory.getStack(inventory.field_7545); }

    @Override
    public class_1799 method_6079() { return inventory.getStack(class_1661.OFF_HAND_SLOT); }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.setStack(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND_SLOT, stack);
    }
}
