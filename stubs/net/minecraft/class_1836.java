// Stand-in for Minecraft 1.21.1's TooltipType (net.minecraft.item.tooltip.TooltipType, intermediary
// class_1836): whether a tooltip is basic or advanced.
package net.minecraft;

public interface class_1836 {
}
