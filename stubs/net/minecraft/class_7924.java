// Stand-in for Minecraft 1.21.1's RegistryKeys (net.minecraft.registry.RegistryKeys, intermediary
// class_7924): the keys of the item and block registries, which item and block tags name.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>(class_2960.method_60654("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = new class_5321<>(class_2960.method_60654("block"));

    private class_7924() {}
}
