// Stand-in for Minecraft 1.21.1's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry,
// intermediary class_7922): a registry that answers unknown ids and values with its default entry.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
