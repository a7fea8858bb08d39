// Stand-in for Minecraft 1.21.1's Profiler (net.minecraft.util.profiler.Profiler, intermediary
// class_3695): named sections of work, pushed and popped.
package net.minecraft;

public interface class_3695 {
    void method_15396(String location);

    void method_15407();
}
