// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.JsonObject: a JSON text (table).
package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class JsonObject extends Table {
    public JsonObject assign(int i, ByteBuffer bb) {
        __reset(i, bb);
        return this;
    }

    public JsonObject __assign(int i, ByteBuffer bb) {
        return assign(i, bb);
    }

    public String value() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
