package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

/**
 * Link JavaScript Action.
 */
class JavaScriptAction2 : Table() {
    val script: String?
        get() {
            val offset = __offset(4)
            // Returns null when no script was written.
            return if (offset != 0) __string((offset) + bb_pos) else null
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder    A Flat Buffer builder [FlatBufferBuilder]
         * @param script JavaScript script.
         */
        fun createJavaScriptAction(builder: FlatBufferBuilder, script: Int): Int {
            // The script string must be created before this call, since a string cannot be built
            // while a table is open.
            builder.startTable(1)
            addScript(builder, script)
            return endJavaScriptAction(builder)
        }

        fun addScript(builder: FlatBufferBuilder, script: Int) {
            builder.addOffset(0, script, 0)
        }

        fun endJavaScriptAction(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
