// Stand-in for Minecraft 1.21.1's Registries (net.minecraft.registry.Registries, intermediary
// class_7923): the item, block, entity type, sound event and data component type registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air");
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air");
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig");
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>();

    static {
        // Registers minecraft:air, the item registry's default entry.
        Object air = class_1802.field_8162;
    }

    private class_7923() {}
}
