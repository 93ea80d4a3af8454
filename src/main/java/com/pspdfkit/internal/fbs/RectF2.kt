package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class RectF2 : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): RectF2
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * Order is left, bottom, right, top at bytes 0, 4, 8 and 12, not left, top, right, bottom.
	 */
	fun getLeft(): Float = bb.getFloat(bb_pos + 0)

	fun getBottom(): Float = bb.getFloat(bb_pos + 4)

	fun getRight(): Float = bb.getFloat(bb_pos + 8)

	fun getTop(): Float = bb.getFloat(bb_pos + 12)

	companion object Builder
	{
		fun createRectF(builder: FlatBufferBuilder, left: Float, bottom: Float, right: Float, top: Float): Int
		{
			// Puts are in reverse, so left ends up at byte 0.
			builder.prep(4, 16)
			builder.putFloat(top)
			builder.putFloat(right)
			builder.putFloat(bottom)
			builder.putFloat(left)
			return builder.offset()
		}
	}
}
