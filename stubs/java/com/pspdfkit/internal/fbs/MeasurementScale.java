// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.MeasurementScale: a measurement scale: two unit shorts, then the two float values (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class MeasurementScale extends Struct {
    public MeasurementScale assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public MeasurementScale __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public short unitFrom() { return bb.getShort(bb_pos); }

    public short unitTo() { return bb.getShort(bb_pos + 2); }

    public float from() { return bb.getFloat(bb_pos + 4); }

    public float to() { return bb.getFloat(bb_pos + 8); }

    public static int createMeasurementScale(FlatBufferBuilder builder, short unitFrom, short unitTo, float from, float to) {
        builder.prep(4, 12);
        builder.putFloat(to);
        builder.putFloat(from);
        builder.putShort(unitTo);
        builder.putShort(unitFrom);
        return builder.offset();
    }
}
