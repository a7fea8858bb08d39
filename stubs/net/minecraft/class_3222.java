// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity,
// intermediary class_3222): the player on the server, with its connection to the client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;

    public class_3222(class_1937 world, class_1657 clientPlayer) {
        super(world);
        this.field_13987 = new class_3244(clientPlayer);
    }
}
