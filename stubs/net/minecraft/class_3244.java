// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler
// (net.minecraft.server.network.ServerPlayNetworkHandler, intermediary class_3244): a server
// player's connection; a packet sent on it is applied to the client player at its other end.
package net.minecraft;

public class class_3244 {
    private final class_1657 clientPlayer;

    public class_3244(class_1657 clientPlayer) {
        this.clientPlayer = clientPlayer;
    }

    public void method_14364(class_2596 packet) {
        packet.apply(clientPlayer);
    }
}
