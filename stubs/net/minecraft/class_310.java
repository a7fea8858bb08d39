// Stand-in for Minecraft 1.21.1's MinecraftClient (net.minecraft.client.MinecraftClient, intermediary
// class_310): the client's player, world, targeted entity, font, open screen, toasts and sounds, and
// its tick. Work handed to it runs at once, as on the client thread.
package net.minecraft;

import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_1297 field_1692;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_374 toastManager = new class_374(this);
    private final class_1144 soundManager = new class_1144();
    private final int scaledWidth;
    private final int scaledHeight;

    public class_310(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, scaledWidth, scaledHeight);
    }

    public class_374 method_1566() { return toastManager; }

    public class_1144 method_1483() { return soundManager; }

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** One client tick: the open screen, the toasts, then the end-of-tick listeners. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        toastManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 newDrawContext() {
        return new class_332(scaledWidth, scaledHeight);
    }
}
