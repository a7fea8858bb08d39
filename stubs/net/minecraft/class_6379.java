// Stand-in for Minecraft 1.21.1's Selectable (net.minecraft.client.gui.Selectable, intermediary
// class_6379): marks an element that narration and keyboard navigation can select.
package net.minecraft;

public interface class_6379 {
}
