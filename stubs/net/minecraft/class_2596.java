// Stand-in for Minecraft 1.21.1's Packet (net.minecraft.network.packet.Packet, intermediary
// class_2596): a packet is applied on the client that receives it.
package net.minecraft;

public interface class_2596 {
    void apply(class_1657 clientPlayer);
}
