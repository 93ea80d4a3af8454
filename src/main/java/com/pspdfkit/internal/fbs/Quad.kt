package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

class Quad : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): Quad
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * Eight floats, 32 bytes: top-left, top-right, bottom-left, bottom-right, each stored as x
	 * then y.
	 */
	fun getTopLeftX(): Float = bb.getFloat(bb_pos + 0)

	fun getTopLeftY(): Float = bb.getFloat(bb_pos + 4)

	fun getTopRightX(): Float = bb.getFloat(bb_pos + 8)

	fun getTopRightY(): Float = bb.getFloat(bb_pos + 12)

	fun getBottomLeftX(): Float = bb.getFloat(bb_pos + 16)

	fun getBottomLeftY(): Float = bb.getFloat(bb_pos + 20)

	fun getBottomRightX(): Float = bb.getFloat(bb_pos + 24)

	fun getBottomRightY(): Float = bb.getFloat(bb_pos + 28)

	companion object Builder
	{
		fun createQuad(builder: FlatBufferBuilder, topLeftX: Float, topLeftY: Float, topRightX: Float, topRightY: Float, bottomLeftX: Float, bottomLeftY: Float, bottomRightX: Float, bottomRightY: Float): Int
		{
			// Reverse order is needed so that topLeftX lands at byte 0. Swapping any pair silently
			// transposes corners.
			builder.prep(4, 32)
			builder.putFloat(bottomRightY)
			builder.putFloat(bottomRightX)
			builder.putFloat(bottomLeftY)
			builder.putFloat(bottomLeftX)
			builder.putFloat(topRightY)
			builder.putFloat(topRightX)
			builder.putFloat(topLeftY)
			builder.putFloat(topLeftX)
			return builder.offset()
		}
	}
}
