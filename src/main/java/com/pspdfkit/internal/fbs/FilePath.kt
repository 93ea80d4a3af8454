package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

/**
 * Wrapper table for a string value.
 */
class FilePath : Table() {
    val filePath: String?
        get() {
            val offset = __offset(4)
            // Null means no path was written.
            return if (offset != 0) __string((offset) + bb_pos) else null
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder   A Flat Buffer builder [FlatBufferBuilder]
         * @param filePath The value.
         */
        fun createFilePath(
                builder: FlatBufferBuilder,
                filePath: Int
        ): Int {
            // The path string must already be in the buffer; it cannot be created after this call
            // opens the table.
            builder.startTable(1)
            addFilePath(builder, filePath)
            return endFilePath(builder)
        }

        fun addFilePath(builder: FlatBufferBuilder, filePath: Int) {
            builder.addOffset(0, filePath, 0)
        }

        fun endFilePath(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
