// Stand-in for Minecraft 1.21.1's PlayerScreenHandler (net.minecraft.screen.PlayerScreenHandler,
// intermediary class_1723): the game sends the inventory screen's content updates from here; with
// no screen, nothing is sent.
package net.minecraft;

public class class_1723 {
    public void method_7623() {}
}
