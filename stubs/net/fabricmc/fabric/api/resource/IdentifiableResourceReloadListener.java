// Stand-in for Fabric API's IdentifiableResourceReloadListener (net.fabricmc.fabric.api.resource): a
// reload listener with an id of its own.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3302;

public interface IdentifiableResourceReloadListener extends class_3302 {
    class_2960 getFabricId();
}
