package com.pspdfkit.internal.fbs;

import com.pspdfkit.internal.vendor.flatbuffers.BaseVector;
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.internal.vendor.flatbuffers.Struct;

import java.nio.ByteBuffer;

/**
 * Fixed 16-byte struct of four 4-byte floats, read in place from the buffer at bb_pos in the order
 * left, bottom, right, top.
 */
public final class Rect extends Struct {
    public void __init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
    }

    public Rect __assign(int i, ByteBuffer byteBuffer) {
        __init(i, byteBuffer);
        return this;
    }

    public float left() {
        return this.bb.getFloat(this.bb_pos + 0);
    }

    public float bottom() {
        return this.bb.getFloat(this.bb_pos + 4);
    }

    public float right() {
        return this.bb.getFloat(this.bb_pos + 8);
    }

    public float top() {
        return this.bb.getFloat(this.bb_pos + 12);
    }

    public static int createRect(FlatBufferBuilder flatBufferBuilder, float f, float f2, float f3, float f4) {
        // Builder writes back to front, so top is put first and left last; this leaves left at
        // offset 0 to match the accessors.
        flatBufferBuilder.prep(4, 16);
        flatBufferBuilder.putFloat(f4);
        flatBufferBuilder.putFloat(f3);
        flatBufferBuilder.putFloat(f2);
        flatBufferBuilder.putFloat(f);
        return flatBufferBuilder.offset();
    }

    public static final class Vector extends BaseVector {
        public Vector __assign(int i, int i2, ByteBuffer byteBuffer) {
            __reset(i, i2, byteBuffer);
            return this;
        }

        public Rect get(int i) {
            return get(new Rect(), i);
        }

        /**
         * Reuses the passed Rect to avoid an allocation per element; the returned object is the
         * same instance.
         */
        public Rect get(Rect rect, int i) {
            return rect.__assign(__element(i), this.bb);
        }
    }
}
