// Stand-in for Minecraft 1.21.1's SoundInstance (net.minecraft.client.sound.SoundInstance,
// intermediary class_1113): one playing of a sound.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();
}
