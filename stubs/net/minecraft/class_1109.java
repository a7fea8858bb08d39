// Stand-in for Minecraft 1.21.1's PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance,
// intermediary class_1109): a sound played on the client, here a user-interface sound.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, pitch, volume);
    }
}
