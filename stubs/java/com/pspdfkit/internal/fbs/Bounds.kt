// Stand-in for the PDF SDK's flatbuffers schema class com.pspdfkit.internal.fbs.Bounds: the 32-bit colour of an
// outline element (struct).
package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

class Bounds : Struct() {
    fun __assign(i: Int, bb: ByteBuffer): Bounds {
        __reset(i, bb)
        return this
    }

    val value: Int
        get() = bb.getInt(bb_pos)

    val color: Int
        get() = value

    companion object {
        @JvmStatic
        fun createBounds(builder: FlatBufferBuilder, value: UInt): Int {
            builder.prep(4, 4)
            builder.putInt(value.toInt())
            return builder.offset()
        }
    }
}
