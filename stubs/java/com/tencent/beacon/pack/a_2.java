// Stand-in for a part of Tencent Beacon (com.tencent.beacon.pack), which no registry serves: the
// reader of its packed (tag/type) data. Only the field head read is here: a(head) reads the next
// head into head and returns how many bytes it took.
package com.tencent.beacon.pack;

import java.nio.ByteBuffer;

public final class a_2 {

    /** A field head: its type (low four bits of the first byte) and its tag. */
    public static final class a_3 {
        public byte a;
        public int b;
    }

    private final ByteBuffer buffer;

    public a_2(byte[] data) {
        this.buffer = ByteBuffer.wrap(data);
    }

    public int a(a_3 head) {
        byte first = this.buffer.get();
        head.a = (byte) (first & 0x0F);
        head.b = (first & 0xF0) >> 4;
        if (head.b == 15) {
            head.b = this.buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }
}
