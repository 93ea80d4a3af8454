package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class Point2 : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): Point2
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * x at byte 0, y at byte 4.
	 */
	fun getX(): Float = bb.getFloat(bb_pos + 0)

	fun getY(): Float = bb.getFloat(bb_pos + 4)

	companion object Builder
	{
		fun createPoint(builder: FlatBufferBuilder, x: Float, y: Float): Int
		{
			// The builder writes backward, so y is put before x to place x first.
			builder.prep(4, 8)
			builder.putFloat(y)
			builder.putFloat(x)
			return builder.offset()
		}
	}
}
