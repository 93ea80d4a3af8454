package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class FloatValue : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): FloatValue
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * A single float at byte 0; the struct is 4 bytes wide.
	 */
	fun `value`(): Float = bb.getFloat(bb_pos + 0)

	companion object Builder
	{
		// Returns the builder offset of the inline struct, which must be created inside the parent
		// that holds it.
		fun createValue(builder: FlatBufferBuilder, value: Float): Int
		{
			builder.prep(4, 4)
			builder.putFloat(value)
			return builder.offset()
		}
	}
}
