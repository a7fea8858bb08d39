// Stand-in for Minecraft 1.21.1's ActionResult (net.minecraft.util.ActionResult, intermediary
// class_1269): SUCCESS (field_5812), CONSUME (field_21466), PASS (field_5811).
package net.minecraft;

public enum class_1269 {
    field_5812("SUCCESS"),
    field_21466("CONSUME"),
    field_5811("PASS");

    private final String name;

    class_1269(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
