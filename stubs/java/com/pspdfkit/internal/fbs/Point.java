// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Point: a point of two floats (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class Point extends Struct {
    public Point assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Point __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public float x() { return bb.getFloat(bb_pos); }

    public float y() { return bb.getFloat(bb_pos + 4); }
}
