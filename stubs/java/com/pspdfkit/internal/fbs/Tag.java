// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Tag: a reference to an annotation (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Tag extends Table {
    public Tag assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public Tag __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }
}
