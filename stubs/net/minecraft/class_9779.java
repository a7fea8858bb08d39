// Stand-in for Minecraft 1.21.1's RenderTickCounter (net.minecraft.client.render.RenderTickCounter,
// intermediary class_9779): the frame's partial-tick timing, which the mod does not read.
package net.minecraft;

public interface class_9779 {
}
