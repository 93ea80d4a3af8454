// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Appearance2: the action of an outline element (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Appearance2 extends Table {
    public Appearance2 assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Appearance2 __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }
}
