// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity,
// intermediary class_746): the player on the client.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }
}
