package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

class Rect2 : Struct() {
    fun assign(i: Int, byteBuffer: ByteBuffer): Rect2 {
        init(i, byteBuffer)
        return this
    }

    fun init(i: Int, byteBuffer: ByteBuffer) {
        __reset(i, byteBuffer)
    }

    val top get() = bb.getFloat(bb_pos)
    val left get() = bb.getFloat(bb_pos + 4)
    val bottom get() = bb.getFloat(bb_pos + 8)
    val right get() = bb.getFloat(bb_pos + 12)


    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder A Flat Buffer builder [FlatBufferBuilder]
         * @return Offset of the created struct.
         */
        fun createRect(
                builder: FlatBufferBuilder,
                top: Float,
                left: Float,
                bottom: Float,
                right: Float
        ): Int {
            // Reserves 16 bytes at 4-byte alignment for four floats laid out top, left, bottom,
            // right.
            builder.prep(4, 16)
            // Written in reverse because the builder grows downward; swapping this order would mix
            // up the getters' offsets 0, 4, 8 and 12.
            builder.putFloat(right)
            builder.putFloat(bottom)
            builder.putFloat(left)
            builder.putFloat(top)
            return builder.offset()
        }
    }
}
