package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

/**
 * An action.
 */
class LinkAction : Table() {
    val openWhere: Byte
        get() {
            val offset = __offset(4)
            return if (offset != 0) bb.get((offset) + bb_pos) else 0
        }
    val relativePath: String?
        get() {
            val offset = __offset(6)
            // Null when no path was written, unlike the numeric fields, which fall back to 0.
            return if (offset != 0) __string((offset) + bb_pos) else null
        }
    val pageIndex: Long
        get() {
            val offset = __offset(8)
            return if (offset != 0) bb.getLong((offset) + bb_pos) else 0
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder   A Flat Buffer builder [FlatBufferBuilder]
         * @return Offset of the created table.
         */
        fun createLinkAction(
                builder: FlatBufferBuilder,
                openWhere: Byte,
                relativePath: Int,
                pageIndex: Long,
                type: Short,
                left: Float,
                top: Float,
                width: Float,
                height: Float,
                zoom: Float,
                targetType: Byte
        ): Int {
            // Ten slots for field indices 0 to 9; startTable must come after the relativePath
            // string is built, because a string cannot be created while a table is open.
            builder.startTable(10)
            // Fields are added largest first: long, floats, offset, short, then bytes, which
            // reduces alignment padding.
            addPageIndex(builder, pageIndex)
            addZoom(builder, zoom)
            addHeight(builder, height)
            addWidth(builder, width)
            addTop(builder, top)
            addLeft(builder, left)
            addRelativePath(builder, relativePath)
            addType(builder, type)
            addTargetType(builder, targetType)
            addOpenWhere(builder, openWhere)
            return endLinkAction(builder)
        }

        fun addLeft(builder: FlatBufferBuilder, left: Float) {
            builder.addFloat(4, left, 0.0)
        }

        fun addTop(builder: FlatBufferBuilder, top: Float) {
            builder.addFloat(5, top, 0.0)
        }

        fun addWidth(builder: FlatBufferBuilder, width: Float) {
            builder.addFloat(6, width, 0.0)
        }

        fun addZoom(builder: FlatBufferBuilder, zoom: Float) {
            builder.addFloat(8, zoom, 0.0)
        }

        fun addTargetType(builder: FlatBufferBuilder, targetType: Byte) {
            // Index 9 is the last slot; the table must have been started with at least 10 slots.
            builder.addByte(9, targetType, 0)
        }

        fun addOpenWhere(builder: FlatBufferBuilder, openWhere: Byte) {
            builder.addByte(0, openWhere, 0)
        }

        fun addRelativePath(builder: FlatBufferBuilder, relativePath: Int) {
            // An offset of 0 equals the default and is skipped, so the path reads back as null.
            builder.addOffset(1, relativePath, 0)
        }

        fun addPageIndex(builder: FlatBufferBuilder, pageIndex: Long) {
            builder.addLong(2, pageIndex, 0)
        }

        fun addType(builder: FlatBufferBuilder, type: Short) {
            builder.addShort(3, type, 0)
        }

        fun addHeight(builder: FlatBufferBuilder, height: Float) {
            builder.addFloat(7, height, 0.0)
        }

        fun endLinkAction(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
