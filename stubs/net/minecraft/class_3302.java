// Stand-in for Minecraft 1.21.1's ResourceReloader (net.minecraft.resource.ResourceReloader,
// intermediary class_3302) with its Synchronizer (class_4045): a listener that reloads from a resource
// manager, preparing first and applying once every listener has prepared.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    CompletableFuture<Void> method_25931(class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
            class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

    interface class_4045 {
        <T> CompletableFuture<T> method_18352(T preparedObject);
    }
}
