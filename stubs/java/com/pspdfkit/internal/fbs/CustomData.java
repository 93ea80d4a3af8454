// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.CustomData: the custom JSON data of an annotation (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class CustomData extends Table {
    public CustomData assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public CustomData __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public String json() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
