// Stand-in for Minecraft 1.21.1's RegistryWrapper (net.minecraft.registry.RegistryWrapper,
// intermediary class_7225) with its WrapperLookup (class_7874), which recipe results are built with.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
