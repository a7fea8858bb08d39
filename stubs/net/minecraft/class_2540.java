// Stand-in for Minecraft 1.21.1's PacketByteBuf (net.minecraft.network.PacketByteBuf, intermediary
// class_2540): a growable byte buffer with a read position and the var-int and identifier codings.
// The real one wraps a netty ByteBuf; this one holds its own bytes.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Grows its own array and codes var-ints as Minecraft does; unlike Minecraft, its string methods
 * set no 32767-character limit.
 */
public class class_2540 {
    private byte[] bytes = new byte[32];
    private int writeIndex;
    private int readIndex;

    public void writeByte(int value) {
        if (writeIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writeIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        return bytes[readIndex++];
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeString(String value) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        for (byte b : utf8) writeByte(b);
    }

    public String readString() {
        int length = method_10816();
        if (length > writeIndex - readIndex) throw new IndexOutOfBoundsException("String longer than the buffer");
        String value = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }

    public class_2540 method_10812(class_2960 id) {
        class_2960.field_48267.encode(this, id);
        return this;
    }

    public class_2960 method_10810() {
        return class_2960.field_48267.decode(this);
    }

    public int readableBytes() { return writeIndex - readIndex; }
}
