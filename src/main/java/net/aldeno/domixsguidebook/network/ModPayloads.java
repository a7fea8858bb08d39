/*
 * Declares one server-to-client payload that carries a book id and an entry id, and registers its
 * type and codec with Fabric's play S2C payload registry so it can be sent and decoded.
 */
package net.aldeno.domixsguidebook.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ModPayloads {
    public record DiscoveryToastPayload(
            class_2960 bookId,
            class_2960 entryId
    ) implements class_8710 {
        public static final class_8710.class_9154<DiscoveryToastPayload> ID = new class_8710.class_9154<>(
                class_2960.method_60655("domixs-guidebook", "discovery_toast")
        );

        /**
         * Encodes bookId and then entryId, each with field_48267, and decodes them in that same
         * order into the record constructor, so each pair's order must match the constructor's
         * parameters.
         */
        public static final class_9139<class_9129, DiscoveryToastPayload> CODEC = class_9139.method_56435(
                class_2960.field_48267, DiscoveryToastPayload::bookId,
                class_2960.field_48267, DiscoveryToastPayload::entryId,
                DiscoveryToastPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Must run before any DiscoveryToastPayload is sent.
     */
    public static void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(
                DiscoveryToastPayload.ID,
                DiscoveryToastPayload.CODEC
        );
    }
}
