// Stand-in for Minecraft 1.21.1's World (net.minecraft.world.World, intermediary class_1937): client or
// server side, its recipes and registries, and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final boolean field_9236;
    private final class_1863 recipeManager;
    private final class_5455 registryManager = new class_5455() {};
    private final List<String> sounds = new ArrayList<>();

    public class_1937(boolean isClient, class_1863 recipeManager) {
        this.field_9236 = isClient;
        this.recipeManager = recipeManager;
    }

    public class_1863 method_8433() { return recipeManager; }

    public class_5455 method_30349() { return registryManager; }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " at " + pos.x() + "," + pos.y() + "," + pos.z() + " (" + category + ", volume " + volume + ", pitch " + pitch + ")");
    }

    /** The sounds played here since the last call, oldest first. */
    public List<String> takeSounds() {
        List<String> played = List.copyOf(sounds);
        sounds.clear();
        return played;
    }
}
