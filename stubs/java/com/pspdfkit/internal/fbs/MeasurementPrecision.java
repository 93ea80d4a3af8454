// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.MeasurementPrecision: a precision value and its type, 0 decimal or 1 fractional (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class MeasurementPrecision extends Struct {
    public MeasurementPrecision assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public MeasurementPrecision __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public int precision() { return bb.getInt(bb_pos); }

    public short precisionType() { return bb.getShort(bb_pos + 4); }

    public static int createMeasurementPrecision(FlatBufferBuilder builder, int precision, short precisionType) {
        builder.prep(4, 8);
        builder.pad(2);
        builder.putShort(precisionType);
        builder.putInt(precision);
        return builder.offset();
    }
}
