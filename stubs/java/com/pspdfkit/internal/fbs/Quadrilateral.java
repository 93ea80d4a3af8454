// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Quadrilateral: four corner points of eight floats (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class Quadrilateral extends Struct {
    public Quadrilateral assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Quadrilateral __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public float topLeftX() { return bb.getFloat(bb_pos); }

    public float topLeftY() { return bb.getFloat(bb_pos + 4); }

    public float topRightX() { return bb.getFloat(bb_pos + 8); }

    public float topRightY() { return bb.getFloat(bb_pos + 12); }

    public float bottomLeftX() { return bb.getFloat(bb_pos + 16); }

    public float bottomLeftY() { return bb.getFloat(bb_pos + 20); }

    public float bottomRightX() { return bb.getFloat(bb_pos + 24); }

    public float bottomRightY() { return bb.getFloat(bb_pos + 28); }
}
