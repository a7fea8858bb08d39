// Stand-in for Fabric API's ServerPlayNetworking (net.fabricmc.fabric.api.networking.v1): a payload
// sent to a player is written with its registered codec, read back on the other end, and handed to
// the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistry.playS2C().get(payload.method_56479());
        if (type == null) throw new IllegalArgumentException("Payload " + payload.method_56479() + " is not registered for sending to clients");
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) type.codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ClientPlayNetworking.receive(codec.decode(buf));
    }
}
