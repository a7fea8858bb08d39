// Stand-in for Minecraft 1.21.1's ClientWorld (net.minecraft.client.world.ClientWorld, intermediary
// class_638): the world as the client sees it.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1863 recipeManager) {
        super(true, recipeManager);
    }
}
