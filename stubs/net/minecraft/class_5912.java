// Stand-in for Minecraft 1.21.1's ResourceFactory (net.minecraft.resource.ResourceFactory,
// intermediary class_5912): finds one resource by id.
package net.minecraft;

import java.util.Optional;

public interface class_5912 {
    Optional<class_3298> method_14486(class_2960 id);
}
