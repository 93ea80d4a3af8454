// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.AdditionalAction: an action bound to a trigger event (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class AdditionalAction extends Table {
    public AdditionalAction assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public AdditionalAction __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }
}
