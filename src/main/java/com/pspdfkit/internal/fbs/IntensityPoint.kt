package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

class IntensityPoint : Struct() {
    fun assign(i: Int, byteBuffer: ByteBuffer): IntensityPoint {
        init(i, byteBuffer)
        return this
    }

    fun init(i: Int, byteBuffer: ByteBuffer) {
        __reset(i, byteBuffer)
    }

    val x get() = bb.getFloat(bb_pos)

    /**
     * Only x and y have getters; intensity at offset 8 is written but never read here.
     */
    val y get() = bb.getFloat(bb_pos + 4)

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder A Flat Buffer builder [FlatBufferBuilder]
         * @return Offset of the created struct.
         */
        fun createIntensityPoint(
                builder: FlatBufferBuilder,
                x: Float,
                y: Float,
                intensity: Float
        ): Int {
            // The struct is 12 bytes: x at 0, y at 4, intensity at 8, all 4-byte aligned.
            builder.prep(4, 12)
            // The builder writes back to front, so fields go in reverse of their layout; intensity
            // is put first to land at offset 8.
            builder.putFloat(intensity)
            builder.putFloat(y)
            builder.putFloat(x)
            return builder.offset()
        }
    }
}
