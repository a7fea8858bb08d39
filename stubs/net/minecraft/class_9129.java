// Stand-in for Minecraft 1.21.1's RegistryByteBuf (net.minecraft.network.RegistryByteBuf,
// intermediary class_9129): the packet buffer that play payloads are coded with.
package net.minecraft;

public class class_9129 extends class_2540 {
}
