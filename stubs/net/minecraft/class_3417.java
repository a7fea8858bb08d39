// Stand-in for Minecraft 1.21.1's SoundEvents (net.minecraft.sound.SoundEvents, intermediary
// class_3417): the two vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_17481 = register("item.book.page_turn");
    public static final class_3414 field_17484 = register("ui.cartography_table.take_result");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60654(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private class_3417() {}
}
