package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

class RemoteDestination : Table() {
    val relativePath: String?
        get() {
            val offset = __offset(4)
            return if (offset != 0) __string((offset) + bb_pos) else null
        }
    val pageIndex: Long
        get() {
            val offset = __offset(6)
            // pageIndex sits at index 1, which is vtable offset 6.
            return if (offset != 0) bb.getLong((offset) + bb_pos) else 0
        }

    companion object {
        fun createRemoteDestination(
                builder: FlatBufferBuilder,
                relativePath: Int,
                pageIndex: Long,
                type: Short,
                left: Float,
                top: Float,
                width: Float,
                height: Float,
                zoom: Float
        ): Int {
            // Eight slots for indices 0 to 7; the path string must already be built before this
            // call.
            builder.startTable(8)
            // The long goes first, then the floats, offset, and short, so padding stays small.
            addPageIndex(builder, pageIndex)
            addZoom(builder, zoom)
            addHeight(builder, height)
            addWidth(builder, width)
            addTop(builder, top)
            addLeft(builder, left)
            addRelativePath(builder, relativePath)
            addType(builder, type)
            return endRemoteDestination(builder)
        }

        fun addLeft(builder: FlatBufferBuilder, left: Float) {
            builder.addFloat(3, left, 0.0)
        }

        fun addTop(builder: FlatBufferBuilder, top: Float) {
            builder.addFloat(4, top, 0.0)
        }

        fun addWidth(builder: FlatBufferBuilder, width: Float) {
            builder.addFloat(5, width, 0.0)
        }

        fun addZoom(builder: FlatBufferBuilder, zoom: Float) {
            builder.addFloat(7, zoom, 0.0)
        }

        fun addRelativePath(builder: FlatBufferBuilder, relativePath: Int) {
            // Index 0 matches the reader's vtable slot 4; the two differ by the slot size rule (4
            // + 2 × index).
            builder.addOffset(0, relativePath, 0)
        }

        fun addPageIndex(builder: FlatBufferBuilder, pageIndex: Long) {
            builder.addLong(1, pageIndex, 0)
        }

        fun addType(builder: FlatBufferBuilder, type: Short) {
            builder.addShort(2, type, 0)
        }

        fun addHeight(builder: FlatBufferBuilder, height: Float) {
            builder.addFloat(6, height, 0.0)
        }

        fun endRemoteDestination(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
