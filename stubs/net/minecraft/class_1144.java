// Stand-in for Minecraft 1.21.1's SoundManager (net.minecraft.client.sound.SoundManager, intermediary
// class_1144): there is no audio, so it records what plays.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }

    /** The sounds played since the last call, oldest first. */
    public List<class_1113> takePlayed() {
        List<class_1113> sounds = List.copyOf(played);
        played.clear();
        return sounds;
    }
}
