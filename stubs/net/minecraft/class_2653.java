// Stand-in for Minecraft 1.21.1's ScreenHandlerSlotUpdateS2CPacket
// (net.minecraft.network.packet.s2c.play.ScreenHandlerSlotUpdateS2CPacket, intermediary class_2653):
// sets one slot on the client. Sync id -2 names a slot of the player's inventory directly.
package net.minecraft;

public record class_2653(int syncId, int revision, int slot, class_1799 stack) implements class_2596 {
    @Override
    public void apply(class_1657 clientPlayer) {
        if (syncId != -2) throw new UnsupportedOperationException("Only inventory slot updates (sync id -2) are handled");
        clientPlayer.method_31548().setStack(slot, stack);
    }
}
