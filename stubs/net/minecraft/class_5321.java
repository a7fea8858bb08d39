// Stand-in for Minecraft 1.21.1's RegistryKey (net.minecraft.registry.RegistryKey, intermediary
// class_5321): the id of a registry.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
