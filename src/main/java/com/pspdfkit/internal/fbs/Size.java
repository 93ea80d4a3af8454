package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.BaseVector;
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

/**
 * Fixed 8-byte struct of two 4-byte floats, width at offset 0 and height at offset 4.
 */
public final class Size extends Struct {
    public void __init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public Size __assign(int i, ByteBuffer byteBuffer) {
        __init(i, byteBuffer);
        return this;
    }

    public float width() {
        return this.bb.getFloat(this.bb_pos + 0);
    }

    public float height() {
        return this.bb.getFloat(this.bb_pos + 4);
    }

    public static int createSize(FlatBufferBuilder flatBufferBuilder, float f, float f2) {
        // Builder writes back to front, so height is put before width to leave width at offset 0.
        flatBufferBuilder.prep(4, 8);
        flatBufferBuilder.putFloat(f2);
        flatBufferBuilder.putFloat(f);
        return flatBufferBuilder.offset();
    }

    public static final class Vector extends BaseVector {
        public Vector __assign(int i, int i2, ByteBuffer byteBuffer) {
            __reset(i, i2, byteBuffer);
            return this;
        }

        public Size get(int i) {
            return get(new Size(), i);
        }

        /**
         * Reuses the passed Size instead of allocating; the same instance is returned.
         */
        public Size get(Size size, int i) {
            return size.__assign(__element(i), this.bb);
        }
    }
}
