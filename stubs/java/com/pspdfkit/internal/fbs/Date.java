// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Date: seconds since 1970 (struct).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

public final class Date extends Struct {
    public Date assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public long unixtime() { return bb.getLong(bb_pos); }

    public static int createDate(FlatBufferBuilder builder, long unixtime) {
        builder.prep(8, 8);
        builder.putLong(unixtime);
        return builder.offset();
    }
}
