// Stand-in for Minecraft 1.21.1's LivingEntity (net.minecraft.entity.LivingEntity, intermediary
// class_1309): an entity with two hands, which a mob leaves empty; a swing is not shown.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() { return class_1799.field_8037; }

    public class_1799 method_6079() { return class_1799.field_8037; }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {}
}
