// Stand-in for Minecraft 1.21.1's Formatting (net.minecraft.util.Formatting, intermediary class_124):
// YELLOW (field_1054), GOLD (field_1065), BOLD (field_1067), GRAY (field_1080).
package net.minecraft;

public enum class_124 {
    field_1054,
    field_1065,
    field_1067,
    field_1080
}
