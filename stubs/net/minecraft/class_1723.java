// Stand-in for Minecraft 1.21.1's PlayerScreenHandler (net.minecraft.screen.PlayerScreenHandler,
// intermediary class_1723): counts the content updates sent for the player's inventory screen.
package net.minecraft;

public class class_1723 {
    private int revision;

    public void method_7623() { revision++; }

    public int getRevision() { return revision; }
}
