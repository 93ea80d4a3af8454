// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Action: a PDF action (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Action extends Table {
    public Action assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }
}
