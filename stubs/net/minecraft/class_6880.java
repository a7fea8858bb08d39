// Stand-in for Minecraft 1.21.1's RegistryEntry (net.minecraft.registry.entry.RegistryEntry,
// intermediary class_6880): one registered value, as tags hand them out.
package net.minecraft;

@FunctionalInterface
public interface class_6880<T> {
    T comp_349();
}
