package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class Timestamp : Struct() {
    fun assign(i: Int, byteBuffer: ByteBuffer): Timestamp {
        init(i, byteBuffer)
        return this
    }

    fun init(i: Int, byteBuffer: ByteBuffer) {
        __reset(i, byteBuffer)
    }

    /**
     * Reads the raw 8 bytes back as unsigned, so no bit pattern comes back negative.
     */
    val unixtime: ULong get() = bb.getLong(bb_pos).toULong()

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder A Flat Buffer builder [FlatBufferBuilder]
         * @return Offset of the created struct.
         */
        fun createTimestamp(builder: FlatBufferBuilder, unixtime: ULong): Int {
            // Aligns to 8 and reserves 8 bytes, so the long lands on an 8-byte boundary as the
            // reader expects.
            builder.prep(8, 8)
            // The unsigned value is stored as its raw 64-bit pattern; values above Long.MAX_VALUE
            // are written as negative longs and restored by toULong.
            builder.putLong(unixtime.toLong())
            return builder.offset()
        }
    }
}
