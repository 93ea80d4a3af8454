// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Line: an ink line, a vector of points (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Line extends Table {
    public Line assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }
}
