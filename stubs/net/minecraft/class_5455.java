// Stand-in for Minecraft 1.21.1's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager,
// intermediary class_5455): a world's registries, handed to recipes for their results.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
