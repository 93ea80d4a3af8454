// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Alpha: an opacity value (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class Alpha extends Struct {
    public Alpha assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Alpha __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public float value() { return bb.getFloat(bb_pos); }
}
