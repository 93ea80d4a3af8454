// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.EdgeInsets: insets of four floats, top, left, bottom, right (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class EdgeInsets extends Struct {
    public EdgeInsets assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public EdgeInsets __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public float top() { return bb.getFloat(bb_pos); }

    public float left() { return bb.getFloat(bb_pos + 4); }

    public float bottom() { return bb.getFloat(bb_pos + 8); }

    public float right() { return bb.getFloat(bb_pos + 12); }
}
