// Stand-in for Minecraft 1.21.1's ComponentType (net.minecraft.component.ComponentType, intermediary
// class_9331) and its Builder: a data component's codec (saving) and packet codec (syncing).
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
    Codec<T> codec();

    class_9139<? super class_9129, T> packetCodec();

    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            this.packetCodec = packetCodec;
            return this;
        }

        /** Encoded values are not cached here; the setting is accepted as the game accepts it. */
        public class_9332<T> method_59871() {
            return this;
        }

        public class_9331<T> method_57880() {
            Codec<T> builtCodec = codec;
            class_9139<? super class_9129, T> builtPacketCodec = packetCodec;
            if (builtPacketCodec == null) throw new NullPointerException("Missing packet codec for data component");
            return new class_9331<>() {
                @Override public Codec<T> codec() { return builtCodec; }
                @Override public class_9139<? super class_9129, T> packetCodec() { return builtPacketCodec; }
            };
        }
    }
}
