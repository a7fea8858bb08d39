// Stand-in for Minecraft 1.21.1's ToastManager (net.minecraft.client.toast.ToastManager, intermediary
// class_374): toasts stack down the top right corner, age 50 ms a client tick, and are dropped once
// they draw as hidden.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private final class_310 client;
    private final List<Entry> toasts = new ArrayList<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    public class_310 method_1995() { return client; }

    public void method_1999(class_368 toast) {
        toasts.add(new Entry(toast));
    }

    public int size() { return toasts.size(); }

    void tick() {
        for (Entry entry : toasts) entry.ageMs += 50;
    }

    public void draw(class_332 context) {
        int y = 0;
        for (Entry entry : List.copyOf(toasts)) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(context.method_51421() - entry.toast.method_29049(), y, 800.0f);
            class_368.class_369 visibility = entry.toast.method_1986(context, this, entry.ageMs);
            context.method_51448().method_22909();
            if (visibility == class_368.class_369.field_2209) toasts.remove(entry);
            y += entry.toast.method_29050();
        }
    }

    private static final class Entry {
        private final class_368 toast;
        private long ageMs;

        private Entry(class_368 toast) {
            this.toast = toast;
        }
    }
}
