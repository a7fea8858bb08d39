// Stand-in for Minecraft 1.21.1's SoundCategory (net.minecraft.sound.SoundCategory, intermediary
// class_3419): the volume group a sound plays in.
package net.minecraft;

public enum class_3419 {
    field_15248;

    @Override public String toString() { return "players"; }
}
