package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

class HiddenAnnotations : Table() {

    fun getAnnotationReference(index: Int): Tag?  = lookupAnnotationReference(Tag(), index)

    /**
     * Returns 0 when the vector was never written, so loops over it run zero times.
     */
    fun getAnnotationReferencesLength(): Int = __offset(4).let { offset -> if (offset != 0) __vector_len(offset) else 0 }

    fun lookupAnnotationReference(obj: Tag, index: Int): Tag? {
        val offset = __offset(4)
        // Each element is a 4-byte offset; __indirect follows it to the referenced Tag table. A
        // bad index is not checked here.
        return if (offset != 0) obj.assign(__indirect(__vector(offset) + index * 4), bb) else null
    }

    /**
     * If we should hide or show the annotations. 0: Show (Un-Hide) 1: Hide. Defaults to hide when not set. */
    val hide: Boolean
        get() {
            val offset = __offset(6)
            // The default is true, so a missing field means hide, and any nonzero byte also counts
            // as hide.
            return offset == 0 || bb.get(offset + bb_pos) != 0.toByte()
        }

    companion object {
        /**
         * Creates a Flat Buffer object by creating elements from properties and serializing it using the provided
         * Flat Buffer builder [FlatBufferBuilder]
         *
         * @param builder   A Flat Buffer builder [FlatBufferBuilder]
         * @param hide  If we should hide or show the annotations. 0: Show (Un-Hide) 1: Hide
         */
        fun createHiddenAnnotations(
                builder: FlatBufferBuilder,
                annotationReference: Int,
                hide: Boolean
        ): Int {
            builder.startTable(2)
            addAnnotationReference(builder, annotationReference)
            addHide(builder, hide)
            return endHiddenAnnotations(builder)
        }

        fun addAnnotationReference(builder: FlatBufferBuilder, annotationReference: Int) {
            builder.addOffset(0, annotationReference, 0)
        }

        /**
         * Elements are added in reverse because the builder fills back to front, so the vector
         * reads back in array order.
         */
        fun createAnnotationReferencesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            // 4-byte elements with 4-byte alignment; an empty array yields an empty vector.
            builder.startVector(4, data.toTypedArray().size, 4)
            for (i in data.indices.reversed()) builder.addOffset(data[i])
            return builder.endVector()
        }

        fun addHide(builder: FlatBufferBuilder, hide: Boolean) {
            // Passing true as the default means hide = true is never stored; only false takes up
            // space.
            builder.addBoolean(1, hide, true)
        }

        fun endHiddenAnnotations(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
