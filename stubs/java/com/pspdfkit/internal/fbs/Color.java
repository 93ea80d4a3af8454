// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Color: a 32-bit AARRGGBB colour (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class Color extends Struct {
    public Color assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Color __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public long aarrggbb() { return bb.getInt(bb_pos) & 0xFFFFFFFFL; }

    public static int createColor(FlatBufferBuilder builder, long aarrggbb) {
        builder.prep(4, 4);
        builder.putInt((int) aarrggbb);
        return builder.offset();
    }
}
