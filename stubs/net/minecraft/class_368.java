// Stand-in for Minecraft 1.21.1's Toast (net.minecraft.client.toast.Toast, intermediary class_368) with
// its Visibility (class_369: SHOW field_2210, HIDE field_2209): a 160x32 notice drawn while it says SHOW.
package net.minecraft;

public interface class_368 {
    class_369 method_1986(class_332 context, class_374 manager, long startTime);

    default int method_29049() { return 160; }

    default int method_29050() { return 32; }

    enum class_369 {
        field_2210,
        field_2209
    }
}
