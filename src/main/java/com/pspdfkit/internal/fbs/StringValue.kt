package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * Wrapper table for a string value.
 */
class StringValue : Table() {
    /**
     * Re-points this instance at a table in the buffer, so one object can be reused to read many
     * tables.
     */
    fun assign(i: Int, byteBuffer: ByteBuffer): StringValue {
        init(i, byteBuffer)
        return this
    }

    fun init(i: Int, byteBuffer: ByteBuffer) {
        __reset(i, byteBuffer)
    }

    val value: String?
        get() {
            val offset = __offset(4)
            // Null means the field was never written, which is different from an empty string.
            return if (offset != 0) __string((offset) + bb_pos) else null
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder   A Flat Buffer builder [FlatBufferBuilder]
         * @param value The value.
         */
        fun createStringValue( builder: FlatBufferBuilder, value: Int): Int {
            // The string behind value must be created before startTable, since nesting is not
            // allowed while a table is open.
            builder.startTable(1)
            addValue(builder, value)
            return endStringValue(builder)
        }

        fun addValue(builder: FlatBufferBuilder, value: Int) {
            builder.addOffset(0, value, 0)
        }

        fun endStringValue(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
