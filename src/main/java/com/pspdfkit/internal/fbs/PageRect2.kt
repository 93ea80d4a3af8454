package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

/**
 * A rectangle area on a page.
 */
class PageRect2 : Table() {
    val pageIndex: Long
        get() {
            val offset = __offset(4)
            // An absent field means the value equalled the default 0 when written, so 0 is
            // returned.
            return if (offset != 0) bb.getLong((offset) + bb_pos) else 0
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder   A Flat Buffer builder [FlatBufferBuilder]
         * @param type  Position type.
         * @param left  Left coordinate of the rectangle.
         * @param top  Top coordinate of the rectangle.
         * @param width Width of the rectangle.
         * @param height    Height of the rectangle.
         * @param zoom  Optional zoom.
         * @return Offset of the created table.
         */
        fun createPageRect(
                builder: FlatBufferBuilder,
                pageIndex: Long,
                type: Short,
                left: Float,
                top: Float,
                width: Float,
                height: Float,
                zoom: Float
        ): Int {
            // Seven slots, one per field index 0 to 6 used by the add calls below.
            builder.startTable(7)
            // The 8-byte long is added first, ahead of the 4-byte floats and the 2-byte short,
            // which keeps padding small; the field index, not the call order, decides what a
            // reader sees.
            addPageIndex(builder, pageIndex)
            addZoom(builder, zoom)
            addHeight(builder, height)
            addWidth(builder, width)
            addTop(builder, top)
            addLeft(builder, left)
            addType(builder, type)
            return endPageRect(builder)
        }

        fun addLeft(builder: FlatBufferBuilder, left: Float) {
            // A value equal to the default 0.0 is not stored, and readers get 0.0 back for it.
            builder.addFloat(2, left, 0.0)
        }

        fun addTop(builder: FlatBufferBuilder, top: Float) {
            builder.addFloat(3, top, 0.0)
        }

        fun addWidth(builder: FlatBufferBuilder, width: Float) {
            builder.addFloat(4, width, 0.0)
        }

        fun addZoom(builder: FlatBufferBuilder, zoom: Float) {
            builder.addFloat(6, zoom, 0.0)
        }

        fun addPageIndex(builder: FlatBufferBuilder, pageIndex: Long) {
            builder.addLong(0, pageIndex, 0)
        }

        fun addType(builder: FlatBufferBuilder, type: Short) {
            builder.addShort(1, type, 0)
        }

        fun addHeight(builder: FlatBufferBuilder, height: Float) {
            builder.addFloat(5, height, 0.0)
        }

        fun endPageRect(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
