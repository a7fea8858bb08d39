// Stand-in for Fabric API's ResourceManagerHelper (net.fabricmc.fabric.api.resource): the reload
// listeners of each resource type, and the reload that runs them (prepare, then apply) on the
// calling thread.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {}

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /**
     * This adds even a repeated id; Fabric warns and skips a listener whose id is already
     * registered.
     */
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        listeners.add(listener);
    }

    public List<IdentifiableResourceReloadListener> getListeners() {
        return List.copyOf(listeners);
    }

    /** Reloads every registered listener from the manager and waits for all of them. */
    public void reload(class_3300 manager) {
        Executor sameThread = Runnable::run;
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override public <T> CompletableFuture<T> method_18352(T preparedObject) {
                // Handing prepared data straight back lets each listener apply before the next one
                // prepares, whereas the game has every listener prepare first.
                return CompletableFuture.completedFuture(preparedObject);
            }
        };
        List<CompletableFuture<Void>> reloads = new ArrayList<>();
        for (IdentifiableResourceReloadListener listener : listeners) {
            reloads.add(listener.method_25931(synchronizer, manager, new SectionProfiler(), new SectionProfiler(), sameThread, sameThread));
        }
        CompletableFuture.allOf(reloads.toArray(CompletableFuture[]::new)).join();
    }

    private static final class SectionProfiler implements class_3695 {
        private final Deque<String> sections = new ArrayDeque<>();

        @Override public void method_15396(String location) { sections.push(location); }

        @Override public void method_15407() { sections.pop(); }
    }
}
