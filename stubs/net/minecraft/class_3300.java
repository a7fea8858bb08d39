// Stand-in for Minecraft 1.21.1's ResourceManager (net.minecraft.resource.ResourceManager,
// intermediary class_3300): the resources of the packs in use.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    /** Every resource under startingPath, in every namespace, whose id passes the predicate. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
